/*
 * Handles the home-summary reply. When it succeeds with data, the total money and yesterday's
 * bonus are kept in the shared settings, persisted with putFloat, and listeners are notified with
 * 917.
 */
package cn.torvarex.framework;

import cn.torvarex.modal.UMResponse;

import cn.torvarex.net.ResponseCallback;

import org.json.JSONObject;

class HomeTotalCallback extends ResponseCallback<JSONObject> {
	final UMApp app;
	private final AppSettings settings;

	HomeTotalCallback(UMApp app, AppSettings settings) {
		this.app = app;
		this.settings = settings;
	}

	@Override
    public void onResponseSucess(UMResponse<JSONObject> response) {
        super.onResponseSucess(response);
        
        try {
       		if(response.isSuccessfulAndHasData()){
       			JSONObject info = response.getData();

       			// A missing field reads as 0.0, so a partial reply zeroes that figure rather than
       			// keeping the old one.
       			double totalmoney = info.optDouble("totalmoney", 0.0);
       			double yesterdaybonus = info.optDouble("yesterdaybonus", 0.0);

       			settings.homeTotalMoney = totalmoney;
       			settings.homeYesterdayBonus = yesterdaybonus;

       			// The key spelling KHomeYesterdayBouns must match the one WealthFetchCallback
       			// writes and any reader uses.
       			settings.putFloat(app, "KHomeTotalMoney", settings.homeTotalMoney);
       			settings.putFloat(app, "KHomeYesterdayBouns", settings.homeYesterdayBonus); 
       			app.notifyListeners(917);
        	}		
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }
}
