/*
 * Handles the wealth-list reply. On success, any home totals in the reply's ext object update the
 * shared settings and are persisted, and listeners get 917. The data array is then parsed by type
 * into KPWealth items and passed to the wealth manager's removeUnsynced and mergeWealth. The
 * manager is saved, its pending count is copied into the settings, and listeners get 300.
 */
package cn.torvarex.framework;

import android.content.Context;

import cn.torvarex.cache.CacheFactory;
import cn.torvarex.cache.WealthManager;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.modal.UMResponse;

import cn.torvarex.net.ResponseCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class WealthFetchCallback extends ResponseCallback<JSONArray> {
	final UMApp app;

	WealthFetchCallback(UMApp app, Context container) {
		super(container);
		this.app = app;
	}

	@Override
    public void onResponseSucess(UMResponse<JSONArray> response) {
        super.onResponseSucess(response);
        
        try {
        	if(response.isSuccessful()){
        		JSONArray wealths = response.getData();
        		JSONObject extbody = response.getExt();
        		if(extbody != null) {
        			AppSettings settings = AppSettings.getInstance(UMApp.getInstance());

					// Only keys actually present are updated, unlike HomeTotalCallback, which
					// zeroes a missing field.
					if (extbody.has("yesterdaybonus")) {
						settings.homeYesterdayBonus = extbody.optDouble(
								"yesterdaybonus", 0.0);
						settings.putFloat(UMApp.getInstance(),
								"KHomeYesterdayBouns",
								settings.homeYesterdayBonus);
					}

					if (extbody.has("totalmoney")) {
						settings.homeTotalMoney = extbody.optDouble(
								"totalmoney", 0.0);
						settings.putFloat(UMApp.getInstance(),
								"KHomeTotalMoney", settings.homeTotalMoney);
					}

					// This is sent whenever ext exists, even if neither key was present.
					UMApp.getInstance().notifyListeners(917);
        		}
        		
        		ArrayList<KPWealth> wealthlist = new ArrayList<KPWealth>();
        		
        		// A null data array still reaches the manager, as an empty list.
        		if(wealths != null) {
					for (int i = 0; i < wealths.length(); i++) {
						// getJSONObject throws on a non-object entry; the catch swallows it, so
						// the manager is not updated for that reply.
						JSONObject wealthobj = wealths.getJSONObject(i);

						if (wealthobj != null) {

							// A missing type is passed as -1, and items for which
							// parseWealthForType returns null are left out.
							int type = wealthobj.optInt("type", -1);

							KPWealth wealth = KPWealth
									.parseWealthForType(type, wealthobj);
							if (wealth != null)
								wealthlist.add(wealth);
						}
					}
        		}

        		WealthManager manager = CacheFactory.getSettings(app.getApplicationContext());
        	   	manager.removeUnsynced(wealthlist);
				manager.mergeWealth(wealthlist, true);
				manager.save();      		
				AppSettings.getInstance(UMApp.getInstance()).pendingCount = manager.getPendingCount();
        		app.notifyListeners(300);
        	}
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }
}
