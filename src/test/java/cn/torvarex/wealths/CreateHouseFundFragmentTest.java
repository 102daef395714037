package cn.torvarex.wealths;

import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.TestUMApp;
import cn.torvarex.modal.KPHouseFund;
import cn.torvarex.wealths.housefund.HouseFundCityListFragment;
import cn.torvarex.widget.CreateWealthItemWidget;
import cn.torvarex.widget.HouseFundEditItem;

/** The picker's "住房公积金": the city's online login, and the record by hand. */
@RunWith(RobolectricTestRunner.class)
public class CreateHouseFundFragmentTest {

	@Test
	public void bindsCityAccount() throws Exception {
		HouseFundCityListFragment cities = AddAsset.choose(AddAsset.pickMore(5), 0);
		TestUMApp.waitFor(() -> cities.listView.getCount() > 3);
		AddAsset.row(cities.listView, o -> o instanceof KPHouseFund && "上海".equals(((KPHouseFund) o).name));
		CreateHouseFundFragment form = TestUMApp.follow(TestUMApp.follow(cities));
		LinearLayout fields = (LinearLayout) form.findViewById(R.id.frag_addhousefund_container);
		String[] values = { "310101198001011234", "secret1", "k3m9" };
		for (int i = 0; i < values.length; i++) {
			((EditText) fields.getChildAt(i).findViewById(R.id.frag_addhousefund_item_edit)).setText(values[i]);
		}
		HouseFundEditItem code = (HouseFundEditItem) fields.getChildAt(2);
		TestUMApp.waitFor(() -> code.getCookie() != null);
		form.findViewById(R.id.frag_addhousefund_submit_btn).performClick();
		AddAsset.onHome(form, 14, 28800);
	}

	@Test
	public void addsFundByHand() throws Exception {
		CreateWealthUniteFragment unite = AddAsset.choose(AddAsset.pickMore(5), 1);
		CreateCustomHouseFundActivity form = TestUMApp.follow(unite);
		((CreateWealthItemWidget) form.findViewById(R.id.item1)).getRightEditText().setText("12345");
		((CreateWealthItemWidget) form.findViewById(R.id.item2)).getRightEditText().setText("南京");
		AddAsset.right(form, R.id.frag_custom_housefund_title);
		AddAsset.onHome(form, 14, 12345);
	}
}
