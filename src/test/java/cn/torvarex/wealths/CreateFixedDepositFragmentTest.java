package cn.torvarex.wealths;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.TestUMApp;

/** The picker's "定期存款": term, rate and amount, then the deposit on the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class CreateFixedDepositFragmentTest {

	@Test
	public void addsDepositFromPicker() throws Exception {
		CreateWealthUniteFragment unite = AddAsset.pick(2);
		CreateFixedDepositFragment form = TestUMApp.follow(unite);
		((EditText) form.findViewById(R.id.frag_addfixeddeposit_money_edit)).setText("5000");
		((EditText) form.findViewById(R.id.frag_addfixeddeposit_rate_edit)).setText("2.1");
		AddAsset.right(form, R.id.frag_addfixeddeposit_nav);
		AddAsset.onHome(form, 4, 5000);
	}
}
