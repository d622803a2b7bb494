package com.lorrabex.scan.widget.cardgallery;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Sizes the cards of a horizontal card gallery: each card is as wide as the list less a margin on
 * both sides, so the neighbouring cards peek in; the first and last cards get the wider outer
 * margin so they can be centred too.
 */
public class CardAdapterHelper {

    /** Space between two cards, in dp (half on each card). */
    private static final int PAGE_PADDING_DP = 15;
    /** How much of the neighbouring cards shows, in dp. */
    private static final int SHOW_LEFT_CARD_WIDTH_DP = 15;

    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        if (parent.getWidth() <= 0) {
            // not laid out yet: the card keeps the width its layout gives it
            return;
        }
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Leaves 2 × (15 + 15) dp. A 1080 px list at density 3 gives 1080 - 180 = 900 px cards.
        lp.width = parent.getWidth() - dp2px(itemView, 2 * (PAGE_PADDING_DP + SHOW_LEFT_CARD_WIDTH_DP));
        itemView.setLayoutParams(lp);
    }

    public void onBindViewHolder(View itemView, int position, int itemCount) {
        int padding = dp2px(itemView, PAGE_PADDING_DP);
        itemView.setPadding(padding, 0, padding, 0);
        // Only the end cards get an outer margin of padding plus peek (30 dp), so the first and
        // last cards can centre like the others.
        int leftMargin = position == 0 ? padding + dp2px(itemView, SHOW_LEFT_CARD_WIDTH_DP) : 0;
        int rightMargin = position == itemCount - 1 ? padding + dp2px(itemView, SHOW_LEFT_CARD_WIDTH_DP) : 0;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        // Layout params are reset only when the margins differ, since setLayoutParams requests a
        // new layout on every call.
        if (lp.leftMargin != leftMargin || lp.rightMargin != rightMargin) {
            lp.setMargins(leftMargin, 0, rightMargin, 0);
            itemView.setLayoutParams(lp);
        }
    }

    private static int dp2px(View view, float dp) {
        // Rounds to the nearest px. 15 dp at density 2.625 is 39.375 + 0.5, giving 39.
        return (int) (dp * view.getResources().getDisplayMetrics().density + 0.5f);
    }
}
