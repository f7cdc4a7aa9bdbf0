/*
 * Compound row that inflates a layout holding a label, an icon and a switch image, then fills the
 * label and the icon from XML attributes.
 */
package com.vellavex.sangna.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellavex.sangna.R;

public class MessagePushChildLayout extends RelativeLayout {
    private ImageView iv_switch;
    private ImageView iv_icon;

    public MessagePushChildLayout(Context context) {
        super(context);
    }

    public MessagePushChildLayout(Context context, AttributeSet attrs) {
        super(context,attrs);
        // Inflates into this layout itself, so findViewById can locate the children immediately
        // afterwards.
        LayoutInflater.from(context).inflate(R.layout.layout_message_push_child,this);
        TextView tv_text = (TextView) findViewById(R.id.tv_text);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        iv_switch = (ImageView) findViewById(R.id.iv_switch);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MessagePushChildLayout);
        String text = array.getString(R.styleable.MessagePushChildLayout_mp_text);
        // Without mp_icon the icon falls back to R.mipmap.phone; when mp_text is absent, getString
        // returns null.
        int resourceId = array.getResourceId(R.styleable.MessagePushChildLayout_mp_icon, R.mipmap.phone);
        // Both values are already read out, so the TypedArray can be recycled before they are
        // applied.
        array.recycle();
        tv_text.setText(text);
        iv_icon.setImageResource(resourceId);
    }

    /**
     * Changes only the switch image; the icon set from the attributes is left unchanged.
     */
    public void setImageResource(int id){
        iv_switch.setImageResource(id);
    }
}
