/*
 * Shows a vertical list of short help videos, one for each editing tool, and picks which one plays
 * from how far each is scrolled into view. initData builds eight title/video pairs, wires the
 * adapter, layout manager and scroll listener, and then scrolls to the item requested by the
 * launching intent. While the list is being dragged or is settling, every visible holder is put
 * into preview. Once the list comes to rest, playCenteredItem chooses one holder to play. onPause
 * pauses the holders still on screen, onDestroy releases them, and onResume posts a play so it
 * runs after layout.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.makeup.library.common.ui.BaseFragmentActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.VideoHelp;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.VideoHelpLayoutManager;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.VideoHelpAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MakeupVideoHelpActivity extends BaseFragmentActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private VideoHelpLayoutManager layoutManager;
    private List<VideoHelp> videoHelps = new ArrayList<>();

    /**
     * Intent extra read as a distance back from the last item, not as an adapter position; see
     * scrollToExtraPosition.
     */
    public static final String EXTRA_FROM = "EXTRA_FROM";

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_video_help;
    }

    @Override
    protected void initWidgets() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {


         // The cancel button is the only view wired to onClick, which just finishes the activity.
         findViewById(R.id.rl_btn_video_help_cancel).setOnClickListener(this);
        // This order fixes adapter positions 0 to 7, and EXTRA_FROM counts back from position 7,
        // so reordering or adding entries changes which video a caller opens.
        Collections.addAll(videoHelps,
                new VideoHelp(R.string.edit_main_smooth, R.raw.beauty_help_smooth),
                new VideoHelp(R.string.edit_main_reshape, R.raw.beauty_help_reshape),
                new VideoHelp(R.string.edit_main_eraser, R.raw.beauty_help_eraser),
                new VideoHelp(R.string.edit_main_wrinkle, R.raw.beauty_help_wrinkle),
                new VideoHelp(R.string.edit_beauty_matte, R.raw.beauty_help_matte),
                new VideoHelp(R.string.edit_tools_bokeh, R.raw.beauty_help_bokeh),
                new VideoHelp(R.string.edit_main_color, R.raw.help_color),
                new VideoHelp(R.string.edit_main_filter, R.raw.help_filter));

        recyclerView = findViewById(R.id.rv_video_help);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        layoutManager = new VideoHelpLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        VideoHelpAdapter videoHelpAdapter = new VideoHelpAdapter(this, videoHelps);
        recyclerView.setAdapter(videoHelpAdapter);
        // The listener switches between previewing all visible items and playing one, driven by
        // the scroll state.
        recyclerView.addOnScrollListener(new VideoHelpScrollListener());

        // Must come after the adapter and layout manager are set, because it posts a play for a
        // holder that only exists once the list has laid out.
        scrollToExtraPosition();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_btn_video_help_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the visible range is covered; holders already scrolled off and recycled are not
        // reached by this loop. Positions with no attached holder give null and are skipped.
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
       Log.w("dev_test", "onDestroy firstPosition=" +firstPosition + "--lastPosition=" + lastPosition);
        for (int position = firstPosition;
             position <= lastPosition;
             position++) {
            final VideoHelpAdapter.VideoHelpViewHolder holderCenter = (VideoHelpAdapter.VideoHelpViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
            if (holderCenter != null) {
                holderCenter.release();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the same visible range that onDestroy releases; onResume later replays a single
        // item instead of resuming each paused one.
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        for (int position = firstPosition;
             position <= lastPosition;
             position++) {
            final VideoHelpAdapter.VideoHelpViewHolder holderCenter = (VideoHelpAdapter.VideoHelpViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
            if (holderCenter != null) {
                holderCenter.pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted so the visible positions are read after the resumed list has laid out, not
        // before.
        recyclerView.post(() -> playCenteredItem());
    }

    private class VideoHelpScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Any motion (finger drag or fling settling) previews all visible items; only the idle
            // state plays one.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                previewVisibleItems();
            } else {
                playCenteredItem();
            }
        }
    }

    /**
     * Covers partly visible items too, since the range runs from the first to the last visible
     * position inclusive.
     */
    private void previewVisibleItems() {
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        for (int position = firstPosition;
             position <= lastPosition;
             position++) {
                previewItem(position);
        }
    }

    private void playCenteredItem() {
        // A fully visible item wins outright. When none is fully visible, for example one tall
        // item straddles the viewport edge, the visible heights of the video views in the first
        // and last visible items are compared.
        int playPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        int visibleFirstPosition = layoutManager.findFirstVisibleItemPosition();
        int visibleLastPosition = layoutManager.findLastVisibleItemPosition();
        if (playPosition != RecyclerView.NO_POSITION) {
            playItem(playPosition);
        } else {
            View firstView = layoutManager.findViewByPosition(visibleFirstPosition);
            View lastView = layoutManager.findViewByPosition(visibleLastPosition);
            Rect firstRect = new Rect();
            Rect lastRect = new Rect();
            int firstVisibleHeight = 0;
            int lastVisibleHeight = 0;
            if (firstView != null) {
                firstView.findViewById(R.id.vv_show_help).getLocalVisibleRect(firstRect);
                // getLocalVisibleRect fills only the on-screen part of the video view. For
                // example, if the first shows 120 px and the last 300 px, the last plays; equal
                // heights also pick the last.
                firstVisibleHeight = Math.abs(firstRect.bottom - firstRect.top);
            }
            if (lastView != null) {
                lastView.findViewById(R.id.vv_show_help).getLocalVisibleRect(lastRect);
                lastVisibleHeight = Math.abs(lastRect.bottom - lastRect.top);
            }
            // Play whichever of the first and last visible items shows more of its video
            if (lastVisibleHeight >= firstVisibleHeight) {
                playPosition = visibleLastPosition;
            } else {
                playPosition = visibleFirstPosition;
            }
            playItem(playPosition);
        }
    }

    private void previewItem(final int position) {

        final VideoHelpAdapter.VideoHelpViewHolder holderCenter = (VideoHelpAdapter.VideoHelpViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        if (holderCenter != null) {
            // Posted to the item view so preview runs on a later main-thread pass, after the
            // current scroll callback returns.
            holderCenter.itemView.post(() -> holderCenter.preview());
        }
    }

    private void playItem(int position) {

        final VideoHelpAdapter.VideoHelpViewHolder holderCenter = (VideoHelpAdapter.VideoHelpViewHolder) recyclerView.findViewHolderForAdapterPosition(position);

        if (holderCenter != null) {
            // If the holder isn't attached yet, nothing plays; callers post this so layout has
            // usually created it.
            holderCenter.itemView.post(() -> holderCenter.play());
        }

    }

    private void scrollToExtraPosition() {
        Intent intent = getIntent();
        int defaultPosition = videoHelps.size() - 1;
        // With 8 items defaultPosition is 7. No extra gives from 7 and position 0, the first
        // video. from 0 gives position 7, the last, and from 2 gives position 5. Values above 7 or
        // below 0 fall outside the list.
        int from = intent.getIntExtra(EXTRA_FROM, defaultPosition);
        int position = defaultPosition - from;
        recyclerView.scrollToPosition(position);
        // Posted so the scroll has laid out the target row before its holder is looked up.
        recyclerView.post(() -> playItem(position));
    }

}
