/*
 * Cell view for the popular-funds grid that inflates popular_item_layout into itself and shows a
 * hot key's name and code.
 */
package cn.torvarex.wealths.fund;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;

public class PopularGridItem extends RelativeLayout {

    private TextView codeText;
    private TextView nameText;

    public PopularGridItem(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this view as root places the layout's children inside it, so the lookups
        // below find them.
        if (inflater != null) {
            inflater.inflate(R.layout.popular_item_layout, this);
        }
        codeText = (TextView) findViewById(R.id.hotkey_code);
        nameText = (TextView) findViewById(R.id.hotkey_name);
    }

    public PopularGridItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PopularGridItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setHotKeys(PopularFundAdapter.HotKey hotKey) {
        // A null hot key leaves the previous texts in place.
        if (hotKey != null) {
            // Appending an empty string turns a null name or code into the text "null" instead of
            // passing null to setText.
            nameText.setText(hotKey.name + "");
            codeText.setText(hotKey.code + "");
        }
    }
}
