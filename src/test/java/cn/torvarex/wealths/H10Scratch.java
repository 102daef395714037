package cn.torvarex.wealths;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.TestUMApp;
import cn.torvarex.home.ResourceListFragment;
import cn.torvarex.widget.GridWithScrollView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class H10Scratch {

	static void dump(View v, String ind) {
		String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
		String id = "";
		try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (RuntimeException e) { id = "#" + v.getId(); }
		System.out.println(ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + t);
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
			}
		}
	}

	static void shot(Activity a, String name) throws Exception {
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		View root = a.getWindow().getDecorView();
		System.out.println("=== " + name + " " + a.getClass().getSimpleName());
		dump(root, "");
		Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		bmp.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("/tmp/h10_" + name + ".png"));
	}

	static <T extends Activity> T more(int position) throws Exception {
		ResourceListFragment picker = AddAsset.picker();
		GridWithScrollView grid = (GridWithScrollView) picker.findViewById(R.id.frag_resourcelist_grid_2);
		grid.performItemClick(grid.getChildAt(position), position, position);
		return TestUMApp.follow(picker);
	}

	static void click(Activity a, int id) { a.findViewById(id).performClick(); }

	@Test
	public void houseloan() throws Exception {
		CreateWealthUniteFragment unite = AddAsset.pickMore(4);
		CreateWealthCommonFragment form = TestUMApp.follow(unite);
		TestUMApp.waitFor(() -> true);
		Thread.sleep(500);
		TestUMApp.waitFor(() -> true);
		AddAsset.field(form, "origin1").setText("500000");
		shot(form, "hl_form");
		AddAsset.right(form, R.id.frag_discovery_home_nav);
		Activity post = TestUMApp.follow(form);
		shot(post, "hl_post");
		AddAsset.right(post, R.id.frag_createmortgage_post_nav);
		AddAsset.onHome(post, w -> w.type == 16);
		System.out.println("RECV " + TestUMApp.server.received("user/" + cn.torvarex.framework.AppSettings.getInstance(cn.torvarex.framework.UMApp.getInstance()).getUid() + "/addrecord"));
	}

	@Test
	public void moneyfund() throws Exception {
		Activity list = AddAsset.pickMore(1);
		ListView lv = (ListView) list.findViewById(R.id.frag_base_list_index_search_listview);
		TestUMApp.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 1);
		shot(list, "mf_list");
		for (int i = 0; i < lv.getCount(); i++) System.out.println("ROW " + i + " " + lv.getItemAtPosition(i));
		AddAsset.row(lv, o -> o instanceof cn.torvarex.modal.KPMoneyFund);
		CreateWealthUniteFragment unite = TestUMApp.follow(list);
		CreateWealthCommonFragment form = TestUMApp.follow(unite);
		shot(form, "mf_form");
		AddAsset.field(form, "money").setText("1000");
		AddAsset.right(form, R.id.frag_discovery_home_nav);
		AddAsset.onHome(form, 1, 1000);
	}

	@Test
	public void p2p() throws Exception {
		Activity list = AddAsset.pickMore(0);
		ListView lv = (ListView) list.findViewById(R.id.frag_base_list_index_search_listview);
		TestUMApp.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 1);
		shot(list, "p2p_list");
		for (int i = 0; i < lv.getCount(); i++) System.out.println("ROW " + i + " " + lv.getItemAtPosition(i));
		AddAsset.row(lv, o -> o instanceof cn.torvarex.modal.KPP2PPlatform);
		CreateWealthUniteFragment unite = TestUMApp.follow(list);
		CreateWealthCommonFragment form = TestUMApp.follow(unite);
		shot(form, "p2p_form");
	}

	@Test
	public void platform() throws Exception {
		Activity cat = AddAsset.pickMore(8);
		ListView lv = (ListView) cat.findViewById(R.id.frag_base_list_search_listview);
		TestUMApp.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
		shot(cat, "pl_cat");
		lv.performItemClick(null, 0, 0);
		Activity sub = TestUMApp.follow(cat);
		ListView lv2 = (ListView) sub.findViewById(R.id.frag_base_list_listview);
		TestUMApp.waitFor(() -> lv2.getAdapter() != null && lv2.getAdapter().getCount() > 1);
		shot(sub, "pl_sub");
		for (int i = 0; i < lv2.getCount(); i++) System.out.println("ROW " + i + " " + lv2.getItemAtPosition(i));
		lv2.performItemClick(null, 1, 1);
		Activity prods = TestUMApp.follow(sub);
		ListView lv3 = (ListView) prods.findViewById(R.id.frag_base_list_search_listview);
		TestUMApp.waitFor(() -> lv3.getAdapter() != null && lv3.getAdapter().getCount() > 0);
		shot(prods, "pl_prods");
		for (int i = 0; i < lv3.getCount(); i++) System.out.println("PROW " + i + " " + lv3.getItemAtPosition(i));
		lv2.performItemClick(null, 2, 2);
		CreateWealthUniteFragment unite = TestUMApp.follow(sub);
		CreateWealthCommonFragment form = TestUMApp.follow(unite);
		shot(form, "pl_form");
		AddAsset.field(form, "money").setText("3000");
		AddAsset.right(form, R.id.frag_discovery_home_nav);
		AddAsset.onHome(form, 1, 3000);
	}

	@Test
	public void platformSearch() throws Exception {
		Activity cat = AddAsset.pickMore(8);
		cat.findViewById(R.id.rl_faker_search).performClick();
		Activity search = TestUMApp.follow(cat);
		android.widget.EditText et = (android.widget.EditText) search.findViewById(R.id.et_search);
		et.setText("招财宝");
		et.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
		ListView lv = (ListView) search.findViewById(R.id.frag_base_list_search_listview);
		TestUMApp.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
		shot(search, "pl_search");
		for (int i = 0; i < lv.getCount(); i++) System.out.println("SROW " + i + " " + lv.getItemAtPosition(i));
	}

	@Test
	public void stock() throws Exception {
		Activity list = AddAsset.choose(AddAsset.pickMore(3), 0);
		Thread.sleep(500);
		TestUMApp.waitFor(() -> true);
		shot(list, "stock_hot");
		list.findViewById(R.id.rl_faker_search).performClick();
		android.widget.EditText search = (android.widget.EditText) list.findViewById(R.id.et_search);
		search.setText("招商");
		search.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
		Thread.sleep(500);
		TestUMApp.waitFor(() -> true);
		shot(list, "stock_search");
	}

	@Test
	public void security() throws Exception {
		Activity list = AddAsset.choose(AddAsset.pickMore(3), 1);
		ListView lv = (ListView) list.findViewById(R.id.frag_base_list_listview);
		TestUMApp.waitFor(() -> lv.getCount() > 2);
		Thread.sleep(1500);
		ShadowLooper.idleMainLooper();
		shot(list, "sec_list");
	}

	@Test
	public void keyed() throws Exception {
		Class<?>[] cls = { cn.torvarex.wealths.moneyfund.MoneyFundListFragment.class, cn.torvarex.wealths.p2p.P2PListFragment.class, cn.torvarex.wealths.platform.PlatformSearchFragment.class, cn.torvarex.wealths.stock.StockListFragment.class };
		String[] keys = { "余额", "人人", "招财", "招商" };
		TestUMApp.waitFor(() -> cn.torvarex.framework.AppSettings.getInstance(cn.torvarex.framework.UMApp.getInstance()).getUid() != null);
		for (int k = 0; k < cls.length; k++) {
			android.content.Intent in = new android.content.Intent(cn.torvarex.framework.UMApp.getInstance(), cls[k]);
			in.putExtra("key", keys[k]);
			Activity a = (Activity) org.robolectric.Robolectric.buildActivity((Class) cls[k], in).setup().get();
			Thread.sleep(800);
			ShadowLooper.idleMainLooper();
			shot(a, "key" + k);
		}
	}

	@Test
	public void branches() throws Exception {
		Activity brokers = AddAsset.choose(AddAsset.pickMore(3), 1);
		ListView lv = (ListView) brokers.findViewById(R.id.frag_base_list_listview);
		TestUMApp.waitFor(() -> lv.getCount() > 3);
		lv.performItemClick(null, 3, 3);
		CreateSecurityAccountFragment form = TestUMApp.follow(brokers);
		shot(form, "sec_form");
		android.widget.LinearLayout fields = (android.widget.LinearLayout) form.findViewById(R.id.frag_addsecurityaccont_username_linear);
		((AccountInputWidget) fields.getChildAt(2)).getTextView().performClick();
		Activity b = TestUMApp.follow(form);
		shot(b, "sec_branches");
		Activity hf = AddAsset.choose(AddAsset.pickMore(5), 0);
		ListView lv2 = (ListView) hf.findViewById(R.id.frag_base_list_index_search_listview);
		TestUMApp.waitFor(() -> lv2.getCount() > 3);
		shot(hf, "hf_list");
	}
}
