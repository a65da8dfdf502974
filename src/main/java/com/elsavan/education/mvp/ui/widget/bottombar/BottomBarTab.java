/*
 * Builds one bottom-navigation tab in code. The tab has a centered column with a fixed-size icon
 * over a small title, and an unread-count bubble sits in the same frame. setSelected swaps the
 * icon between the selected and normal resources and recolors the title. setTabPosition selects
 * the tab at position 0. setUnreadCount and getUnreadCount write and read the count through the
 * bubble's text. Only the constructor taking both icon ids fills the selected and normal icon
 * fields, and it does so after init has already shown the normal icon.
 */
package com.elsavan.education.mvp.ui.widget.bottombar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elsavan.education.R;

public class BottomBarTab extends FrameLayout {
    private Context mContext;
    /**
     * Stays -1 until setTabPosition is called.
     */
    private int mTabPosition = -1;
    private TextView mTvTitle,mTvUnreadCount;
    private ImageView mIcon;
    private int iconNor, iconSelected;

    public BottomBarTab(Context context, AttributeSet attrs, int defStyleAttr, int iconId, CharSequence title) {
        super(context, attrs, defStyleAttr);
        init(context,  iconId, title);
    }

    /**
     * Delegates with null attributes and the normal icon, so init draws the unselected look. The
     * two icon fields are assigned afterwards, which works because init never reads them.
     */
    public BottomBarTab(Context context, int iconSelected, int iconNor, CharSequence title) {
        this(context, null, iconNor, title);
        this.iconNor = iconNor;
        this.iconSelected = iconSelected;
    }

    public BottomBarTab(Context context, AttributeSet attrs, int iconId, CharSequence title) {
        this(context, attrs, 0, iconId, title);
    }

    private void init(Context context, int iconId, CharSequence title) {
        mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(
                new int[]{
                        R.attr.selectableItemBackgroundBorderless
                });
        // Gives the tab the theme's borderless selectable-item background for touch feedback. The
        // TypedArray is recycled once the drawable has been read.
        setBackgroundDrawable(typedArray.getDrawable(0));
        typedArray.recycle();

        LinearLayout layoutContainer = new LinearLayout(context);
        layoutContainer.setOrientation(LinearLayout.VERTICAL);
        layoutContainer.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutContainer.setLayoutParams(layoutParams);

        mIcon = new ImageView(context);
        // COMPLEX_UNIT_PX returns the value unchanged, so the icon is 70 raw pixels at every
        // screen density. The bubble sizes below go through dip2px instead and scale with density.
        int iconSize = ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 70, getResources().getDisplayMetrics()));
        LinearLayout.LayoutParams layoutParams_icon = new LinearLayout.LayoutParams(iconSize, iconSize);

        mIcon.setImageResource(iconId);
        mIcon.setLayoutParams(layoutParams_icon);
        layoutContainer.addView(mIcon);

        mTvTitle = new TextView(context);
        mTvTitle.setText(title);
        LinearLayout.LayoutParams layoutParams_text = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Also a raw 5 px, not scaled by density.
        layoutParams_text.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 5, getResources().getDisplayMetrics());
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTvTitle.setTextColor(ContextCompat.getColor(context, R.color.bottom_navigation_unselected));
        mTvTitle.setLayoutParams(layoutParams_text);
        layoutContainer.addView(mTvTitle);
        addView(layoutContainer);

        int bubbleHeight = dip2px(context,20);
        int bubblePadding = dip2px(context,5);

        mTvUnreadCount = new TextView(context);
        mTvUnreadCount.setBackgroundResource(R.drawable.bg_msg_bubble);
        // A minimum width equal to the 20dp height keeps a one-digit badge no narrower than it is
        // tall; longer text widens it.
        mTvUnreadCount.setMinWidth(bubbleHeight);
        mTvUnreadCount.setTextColor(Color.WHITE);
        mTvUnreadCount.setPadding(bubblePadding, 0, bubblePadding, 0);
        mTvUnreadCount.setGravity(Gravity.CENTER);
        // With center gravity, FrameLayout offsets a child by leftMargin minus rightMargin and by
        // topMargin minus bottomMargin. The margins below therefore place the bubble 17dp right of
        // and 14dp above the tab's center.
        LayoutParams bubbleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, bubbleHeight);
        bubbleParams.gravity = Gravity.CENTER;
        bubbleParams.leftMargin = dip2px(context,17);
        bubbleParams.bottomMargin = dip2px(context,14);
        mTvUnreadCount.setLayoutParams(bubbleParams);
        // Hidden until setUnreadCount receives a positive value.
        mTvUnreadCount.setVisibility(GONE);

        addView(mTvUnreadCount);

    }


    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected){ //选中
            mIcon.setImageResource(iconSelected);
            mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.bottom_navigation_selected));
        }else {
            mIcon.setImageResource(iconNor);
            mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.bottom_navigation_unselected));
        }
        invalidate();
    }

    public void setTabPosition(int position) {
        mTabPosition = position;
        // Only position 0 changes selection here, so the first tab starts selected and other
        // positions leave selection untouched.
        if (position == 0) {
            setSelected(true);
        }
    }

    public int getTabPosition() {
        return mTabPosition;
    }



    public void setUnreadCount(int unreadCount) {

        // Zero and negative counts hide the bubble and store "0", so getUnreadCount then reads 0.
        // Counts above 99 show "99+".
        if(unreadCount <= 0){
            mTvUnreadCount.setText(String.valueOf(0));
            mTvUnreadCount.setVisibility(GONE);
        }else{
            mTvUnreadCount.setVisibility(VISIBLE);
            if(unreadCount > 99){
                mTvUnreadCount.setText("99+");
            }else{
                mTvUnreadCount.setText(String.valueOf(unreadCount));
            }
        }

    }

    /**
     * Parses the bubble text back into a number. Empty text (never set) gives 0. "99+" gives 99,
     * so a count of 150 reads back as 99. Any text that fails to parse also gives 0.
     */
    public int getUnreadCount(){
        if(TextUtils.isEmpty(mTvUnreadCount.getText())){
            return 0;
        }

        if(mTvUnreadCount.getText().toString().equals("99+")){
            return 99;
        }

        try{
            return Integer.valueOf(mTvUnreadCount.getText().toString());
        }catch (Exception e){

        }
        return 0;

    }


    /**
     * Converts dp to pixels and truncates the fraction. At density 2.0, 20dp gives 40 px; at
     * density 1.5, 5dp gives 7.5, which becomes 7.
     */
    private int dip2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }
}
