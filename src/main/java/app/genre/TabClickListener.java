/*
 * Shows one section of GenresTabFragment and hides the other, then restyles both tab buttons. The
 * selected tab gets colorButtonSelectedTV text on the rounded background, and the other gets white
 * text on the transparent background. Only visibility and styling change; no list data or network
 * request is involved.
 */
package app.genre;

import android.view.View;

import films.serfil.appx.R;

/**
 * Switches GenresTabFragment between its genre and collection sections. Kind 0 selects genres; any
 * other value selects collections.
 */
public final class TabClickListener implements View.OnClickListener {
    public final int kind;
    public final GenresTabFragment owner;

    public TabClickListener(GenresTabFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        GenresTabFragment fragment;
        // Each branch sets both sections and both tabs, so the result is the same whichever tab
        // was shown before.
        switch(this.kind) {
            case 0:
                fragment = this.owner;
                fragment.genreSection.setVisibility(View.VISIBLE);
                fragment.collectionSection.setVisibility(View.GONE);
                fragment.collectionTab.setTextColor(fragment.getResources().getColor(R.color.white));
                fragment.collectionTab.setBackground(fragment.getResources().getDrawable(R.drawable.transparent_back));
                fragment.genreTab.setTextColor(fragment.getResources().getColor(R.color.colorButtonSelectedTV));
                fragment.genreTab.setBackground(fragment.getResources().getDrawable(R.drawable.btn_rounded_corner));
                // Without this break the genre click would fall through and select collections.
                break;
            default:
                fragment = this.owner;
                fragment.genreSection.setVisibility(View.GONE);
                fragment.collectionSection.setVisibility(View.VISIBLE);
                fragment.genreTab.setTextColor(fragment.getResources().getColor(R.color.white));
                fragment.genreTab.setBackground(fragment.getResources().getDrawable(R.drawable.transparent_back));
                fragment.collectionTab.setTextColor(fragment.getResources().getColor(R.color.colorButtonSelectedTV));
                fragment.collectionTab.setBackground(fragment.getResources().getDrawable(R.drawable.btn_rounded_corner));
        }

    }
}
