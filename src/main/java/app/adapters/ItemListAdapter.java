/*
 * Feeds Slide objects into an image slider. Each page is inflated from image_slider_layout_item,
 * gets the slide's title and its image loaded through Glide. A tap hands the slide, along with
 * this adapter, to OpenScreenClickListener with code 6.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderViewAdapter;

import app.listeners.OpenScreenClickListener;
import films.serfil.appx.R;
import films.serfil.appx.models.home_content.Slide;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the given list as is, and getCount() reports its size.
 */
public final class ItemListAdapter extends SliderViewAdapter<SliderItemHolder>
{
    public final List items;

    public ItemListAdapter(ArrayList arrayList) {
        items = arrayList;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final SliderItemHolder onCreateViewHolder(ViewGroup parent) {
        // Inflating with a null parent means the layout root's own layout parameters are not
        // applied.
        return new SliderItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null));
    }

    @Override
    public final void onBindViewHolder(SliderItemHolder holder, int position) {
        // Every element of the list must be a Slide, otherwise this cast throws
        // ClassCastException.
        Slide slide = (Slide) items.get(position);
        holder.titleView.setText(slide.getTitle());
        Glide.with(holder.view).load(slide.getImageLink()).into(holder.sliderImage);
        // Slide taps go through OpenScreenClickListener's default branch, which routes by action type.
        holder.view.setOnClickListener(new OpenScreenClickListener(6, this, slide));
    }
}
