/*
 * Feeds the wealth JSON array to the list as one FlexItemWidget per entry, reusing recycled rows.
 * setData swaps the array and refreshes, and a null array shows no rows.
 */
package cn.torvarex.scene.chart.flex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

public class FlexListAdapter extends BaseAdapter{
	private JSONArray data;
	private Context context;
	
	public FlexListAdapter(Context context) {
		super();
		this.context = context;
	}


	/**
	 * Position is offset by one for the list header.
	 */
	public JSONObject getItemAt(int position){
		// Click positions count the list header as position 0, so position 1 maps to index 0; the
		// header itself maps to index -1, which opt returns as null.
		return (data != null) ? (JSONObject) data.opt(position-1) : null;
	}

	public void setData(JSONArray data) {
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data != null ? data.length() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		if(convertView == null){
			view = new FlexItemWidget(context);
		}else{
			view = convertView;
		}
		JSONObject json = (JSONObject) data.opt(position);
		if(json != null){
			((FlexItemWidget) view).setFlexData(json);
		}
		// Only the last row hides its divider; with 3 entries that is row 2.
		if(position == data.length()-1){
			((FlexItemWidget) view).setBottomLineVisible(false);
		}else{
			((FlexItemWidget) view).setBottomLineVisible(true);
		}
		return view;
	}

}
