/*
 * Draws one row of the message timeline. It inflates the row layout, looks up its child views and
 * binds a KPMessage's title, time, text, status dot, delete button and optional image. A layout
 * listener sets the image height from its width once laid out. The delete button reads the message
 * field through DeleteClickListener, so setMessage must run before it can be tapped.
 */
package cn.torvarex.scene.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPMessage;
import cn.torvarex.util.ScreenAdapter;

public class MessageListItem extends RelativeLayout {
    /**
     * The message last bound; DeleteClickListener reads it.
     */
    KPMessage message;
    /**
     * Not private so that the image size listeners can read and resize it.
     */
    ImageView image;
    private TextView lineUp;
    private TextView circle;
    private ImageView deleteButton;
    private TextView lineDown;
    private TextView title;
    private TextView date;
    private TextView description;
    /**
     * The cast means the circle's parent in the layout must be a LinearLayout.
     */
    private LinearLayout.LayoutParams circleParams;
    private ScreenAdapter screenAdapter;

    public MessageListItem(Context context) {
        super(context);
        // Each constructor calls initView, so the child views exist however the row is created.
        initView();
    }

    public MessageListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MessageListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (inflater != null) {
            // Inflating into this row makes the layout's views its children, so the findViewById
            // calls below find them.
            inflater.inflate(R.layout.frag_message_list_item, this);
        }
        lineUp = (TextView) findViewById(R.id.message_item_line_up);
        circle = (TextView) findViewById(R.id.message_item_circle);
        lineDown = (TextView) findViewById(R.id.message_item_line_down);
        title = (TextView) findViewById(R.id.message_item_title);
        date = (TextView) findViewById(R.id.message_item_date);
        description = (TextView) findViewById(R.id.message_item_des);
        deleteButton = (ImageView) findViewById(R.id.message_item_delete);
        image = (ImageView) findViewById(R.id.message_item_img);
        circleParams = (LinearLayout.LayoutParams) circle.getLayoutParams();
        screenAdapter = UMApp.getInstance().dataManager;
        deleteButton.setOnClickListener(new DeleteClickListener(this));
        adjustImageHeight();
    }

    private void adjustImageHeight() {
        ViewTreeObserver vto = image.getViewTreeObserver();
        // The listener is chosen by API level because the removal call each one makes exists only
        // on its own side of API 16.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            vto.addOnGlobalLayoutListener(new ImageSizeListener(this));
        } else {
            vto.addOnGlobalLayoutListener(new ImageSizeLegacyListener(this));
        }
    }

    public void setLineShow(boolean first, boolean second) {
        // INVISIBLE rather than GONE keeps the line's space, so dots stay aligned across rows.
        lineUp.setVisibility(first ? View.VISIBLE : View.INVISIBLE);
        lineDown.setVisibility(second ? View.VISIBLE : View.INVISIBLE);
    }

    public void setMessage(KPMessage message) {
        this.message = message;
        // For status 2 the message is stored but no view is updated, so the row keeps what it
        // showed before.
        if (this.message == null || this.message.status == 2)
            return;
        title.setText(this.message.title);
        date.setText(this.message.timestamp);
        description.setText(this.message.content);
        // mutate lets the dot color change without affecting other rows that share the same
        // background drawable.
        GradientDrawable gd = (GradientDrawable) circle.getBackground().mutate();
        // Status 0 draws a larger red dot (13 scaled units); any other status draws a smaller grey
        // one (10).
        if (this.message.status == 0) {
            gd.setColor(Color.argb(255, 243, 90, 82));
            circleParams.width = screenAdapter.scaleWidth(13.0F);
            circleParams.height = screenAdapter.scaleWidth(13.0F);
        } else {
            gd.setColor(Color.argb(255, 182, 187, 197));
            circleParams.width = screenAdapter.scaleWidth(10.0F);
            circleParams.height = screenAdapter.scaleWidth(10.0F);
        }
        // deleteStatus is toggled by a long press and cleared by deleteMessage and onStop.
        deleteButton.setVisibility(this.message.deleteStatus ? VISIBLE : GONE);
        if (!TextUtils.isEmpty(this.message.img)) {
            image.setVisibility(View.VISIBLE);
            UMApp.getInstance().imageLoader.displayImage(this.message.img, image);
        } else {
            image.setVisibility(View.GONE);
        }
    }
}
