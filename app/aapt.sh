#!/usr/bin/env bash
# Compiles the app's res with every AAR's res into R.java files (the app's and each library's package)
# and the resource package that Robolectric loads. Usage: aapt.sh <repo root> <module target dir>
set -euo pipefail
root=$1; out=$2
fw=/usr/share/android-framework-res/framework-res.apk
args=(-S "$root/src/main/res") pkgs=()
for d in "$root"/target/aars/*/; do
  [ "$(basename "$d")" = monitor ] && continue
  [ -d "$d/res" ] && args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] && pkgs+=("$p")
done
# The resource package serves only the Robolectric tests here, so it carries their assets too.
[ -d "$root/src/test/assets" ] && args+=(-A "$root/src/test/assets")
mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" "${args[@]}" \
  -I "$fw" -J "$out/generated-sources/r" -F "$out/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
