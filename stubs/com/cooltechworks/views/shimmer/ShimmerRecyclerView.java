// Replacement for cooltechworks' ShimmerRecyclerView (not served by any registry): a RecyclerView
// that, while loading, shows a list of grey placeholder rows in place of its own adapter and
// layout manager, and puts them back when loading ends.
package com.cooltechworks.views.shimmer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ShimmerRecyclerView extends RecyclerView {
    private Adapter<?> actualAdapter;
    private LayoutManager actualLayoutManager;
    private boolean shimmering;

    public ShimmerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showShimmerAdapter() {
        if (shimmering) return;
        actualAdapter = getAdapter();
        actualLayoutManager = getLayoutManager();
        shimmering = true;
        setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter(new PlaceholderAdapter());
    }

    public void hideShimmerAdapter() {
        if (!shimmering) return;
        shimmering = false;
        setLayoutManager(actualLayoutManager);
        setAdapter(actualAdapter);
    }

    private static class PlaceholderAdapter extends Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            float density = parent.getResources().getDisplayMetrics().density;
            View row = new View(parent.getContext());
            // Placeholder rows are flat grey blocks with no moving shine, and the XML shimmer
            // attributes are ignored. The library animates a shimmer over a demo layout set in
            // XML.
            row.setBackgroundColor(Color.parseColor("#E0E0E0"));
            MarginLayoutParams params = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (96 * density));
            params.setMargins((int) (8 * density), (int) (8 * density), (int) (8 * density), 0);
            row.setLayoutParams(new LayoutParams(params));
            return new ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 10;
        }
    }
}
