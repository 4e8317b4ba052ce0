/*
 * Looks up one slider page's image and title views once when constructed; view and rootView both
 * point to the same inflated view.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.smarteist.autoimageslider.SliderViewAdapter;

import films.serfil.appx.R;

public final class SliderItemHolder extends SliderViewAdapter.ViewHolder {

    public final View view;
    public final View rootView;
    public final ImageView sliderImage;
    public final TextView titleView;

    public SliderItemHolder(View view) {
        super(view);
        this.view = view;
        // findViewById returns null when the layout lacks the id, and binding such a page would
        // then throw.
        this.sliderImage  = (ImageView) view.findViewById(R.id.iv_auto_image_slider);
        this.titleView = (TextView) view.findViewById(R.id.textView);
        this.rootView = view;
    }
}
