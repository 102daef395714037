/*
 * Keeps the cached wealth items in the inherited items list behind a shared instance, and persists
 * them as one JSON array under key "data" in the "wealth" shared preferences. load rebuilds each
 * stored object as a typed KPWealth subclass by its type field. mergeWealth,
 * mergeBySecuritiesAccount and removeUnsynced reconcile items with fresh lists, and sort reorders
 * them by a signed code and then saves. getMoney, getDueTime and getCreateTime derive the keys
 * that the package's comparators and the category grouping sort on. The merge and remove methods
 * change items only in memory, so a save call must follow to persist them.
 */
package cn.torvarex.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.torvarex.framework.AppConstants;
import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPBankCardWealth;
import cn.torvarex.modal.KPBorrowWealth;
import cn.torvarex.modal.KPCreaditWealth;
import cn.torvarex.modal.KPCustomWealth;
import cn.torvarex.modal.KPFinanceWealth;
import cn.torvarex.modal.KPFixedDepositWealth;
import cn.torvarex.modal.KPFundWealth;
import cn.torvarex.modal.KPHouseFundWealth;
import cn.torvarex.modal.KPHouseLoanWealth;
import cn.torvarex.modal.KPMoneyFundWealth;
import cn.torvarex.modal.KPP2PWealth;
import cn.torvarex.modal.KPSecuritiesWealth;
import cn.torvarex.modal.KPStockWealth;
import cn.torvarex.modal.KPTreasuryWealth;
import cn.torvarex.modal.KPUserBankCardWealth;
import cn.torvarex.modal.KPUserCreaditCardWealth;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.util.DateUtils;
import cn.torvarex.util.DeviceId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wealth Manager work class
 * 
 */
public class WealthManager extends BaseMessageList {

	/**
	 * Set on the first getInstance call; later calls return it and ignore their context.
	 */
	public static WealthManager instance;

	public WealthManager(Context context) {
		super(context);
		// Names the shared-preferences file that save and load open, so it must be set before
		// either runs.
		prefsName = "wealth";
	}

	public static WealthManager getInstance(Context context) {
		if (instance == null) {
			instance = new WealthManager(context);
		}
		return instance;
	}

	/**
	 * The device id (util/DeviceId) that the news requests send.
	 */
	public static String getDeviceId() {
		return new DeviceId(UMApp.getInstance()).getDeviceUuid().toString();
	}

	/**
	 * Returns null for a null or empty map; otherwise it copies the entries, sorts them with
	 * EntryValueComparator and rebuilds a map in that order. E.g. {1:50.0, 2:-20.0, 3:10.0} sorted
	 * ascending iterates keys 2, 3, 1.
	 */
	public static Map<Integer, Double> sortMapByValue(
			Map<Integer, Double> byValueMap, boolean isAsc) {
		if (null == byValueMap || byValueMap.size() <= 0) {
			return null;
		}

		// A LinkedHashMap keeps insertion order, which is how the sorted order reaches callers
		// through keySet.
		Map<Integer, Double> sortedMap = new LinkedHashMap<Integer, Double>();
		List<Entry<Integer, Double>> entryList = new ArrayList<Entry<Integer, Double>>(
				byValueMap.entrySet());
		Collections.sort(entryList, new EntryValueComparator(isAsc));
		Iterator<Entry<Integer, Double>> iter = entryList.iterator();
		Entry<Integer, Double> tmpEntry = null;
		while (iter.hasNext()) {
			tmpEntry = iter.next();
			sortedMap.put(tmpEntry.getKey(), tmpEntry.getValue());
		}
		return sortedMap;
	}

	
	/**
	 * Derives the amount each wealth kind contributes to money sorting and category totals; null
	 * gives 0.0, and liabilities come out negative, so totals net them against assets.
	 */
	public static double getMoney(KPWealth wealth) {
		double money = 0.0d;
		if (wealth != null) {
			if (wealth instanceof KPCreaditWealth) {
				KPCreaditWealth cwealth = (KPCreaditWealth) wealth;
				// Without a card id or credit record, rmbMoney is used. With a credit record, its
				// balance string is parsed, and an empty or non-numeric balance gives 0.
				if (TextUtils.isEmpty(cwealth.creaditcardid)
						&& cwealth.credit == null) {
					money = cwealth.rmbMoney();
				} else if (cwealth.credit != null) {
					if (TextUtils.isEmpty(cwealth.credit.balance)) {
						money = 0;
					} else {
						try {
							money = Float.parseFloat(cwealth.credit.balance);
						} catch (NumberFormatException e) {
							// The home tiles and rows show it, so it must not throw there.
							money = 0;
						}
					}
				} else {
					money = cwealth.rmbMoney();
				}
			} else if (wealth instanceof KPP2PWealth) {

				KPP2PWealth pwealth = (KPP2PWealth) wealth;
				// A p2ptype below 100 uses money, exactly 100 uses paying, and above 100 adds
				// bonus; e.g. type 101 with money 1000 and bonus 50 gives 1050.
				if (pwealth.p2ptype < 100) {
					money = pwealth.money;
				} else if (pwealth.p2ptype == 100) {
					money = pwealth.paying;
				} else {
					money = pwealth.money + pwealth.bonus;
				}

			} else if (wealth instanceof KPHouseLoanWealth) {
				KPHouseLoanWealth lwealth = (KPHouseLoanWealth) wealth;
				// Negating the absolute value makes the result non-positive whatever sign
				// currentPay has: 3000 and -3000 both give -3000.
				money = Math.abs(lwealth.currentPay) * -1;
			} else if (wealth instanceof KPBorrowWealth) {
				KPBorrowWealth bwealth = (KPBorrowWealth) wealth;
				if (bwealth != null) {
					if (!bwealth.isBorrow) {
						// Lent sums (isBorrow false) count positive and borrowed ones negative,
						// e.g. 800 gives 800 or -800.
						money = Math.abs(bwealth.rmbMoney());
					} else {
						money = Math.abs(bwealth.rmbMoney()) * -1;
					}
				}

			} else if (wealth instanceof KPFinanceWealth) {
				KPFinanceWealth pwealth = (KPFinanceWealth) wealth;
				if (pwealth != null) {
					money = pwealth.origin;
				}
			} else {
				money = wealth.rmbMoney();
			}
		}
		return money;
	}

	/**
	 * Builds the order for codes 5 and -5. Items are bucketed by catid, each bucket's getMoney
	 * total is summed, and the buckets are ordered by total and concatenated. Every item then gets
	 * its bucket's total in categoryTotalMoney. Returns null when items is null or empty or when
	 * anything throws.
	 */
	private ArrayList<KPWealth> groupByCategory(int sort) {
		ArrayList<KPWealth> list = null;
		try {
			if (items != null && items.size() > 0) {
				list = new ArrayList<KPWealth>();
				LinkedHashMap<Integer, Double> categories = new LinkedHashMap<Integer, Double>();
				HashMap<Integer, ArrayList<KPWealth>> maps = new HashMap<Integer, ArrayList<KPWealth>>();
				for (Object obj : items) {
					if (obj instanceof KPWealth) {
						KPWealth wealth = (KPWealth) obj;
						int catid = wealth.catid;

						// for category map
						ArrayList<KPWealth> lst = maps.get(catid);
						if (lst == null) {
							lst = new ArrayList<KPWealth>();
							lst.add(wealth);
							maps.put(catid, lst);
						} else {
							lst.add(wealth);
						}

						// for total
						Double total = categories.get(catid);
						double money = getMoney(wealth);
						// Restarting from this item's amount when the running total is 0 gives the
						// same sum as adding to 0.
						if (total == null || total == 0) {
							total = money;
						} else {
							total = total + money;
						}
						categories.put(catid, total);
					}
				}
				// Ascending only for code 5 and descending for -5; e.g. totals {1:300, 2:-100}
				// give catid order 2, 1 for code 5 and 1, 2 for -5.
				Map<Integer, Double> map_catids_total = sortMapByValue(
						categories, sort == 5);
				if (map_catids_total != null && map_catids_total.size() > 0) {
					Set<Integer> roleIDSet = map_catids_total.keySet();
					ArrayList<Integer> ids = new ArrayList<Integer>(roleIDSet);
					list.clear();
					for (int catid : ids) {
						list.addAll(maps.get(catid));
					}
					
					// Every item in a bucket gets the same total: amounts 100 and 200 under one
					// catid both store 300.
					for(KPWealth wealth : list){
						if (wealth != null) {
							Double total = categories.get(wealth.catid);
							if (total == null) {
								total = 0d;
							}
							wealth.categoryTotalMoney = total;
						}
					}
					
				}
			}
		} catch (Exception e) {
			// Any exception makes the method return null, and sort then leaves items untouched.
			e.printStackTrace();
			list = null;
		}
		return list;
	}

	/**
	 * Desc : compare two int money values
	 * 
	 * @param int1
	 * @param int2
	 * @return 1 up,-1 down,0 equals
	 */
	public int compareInts(int int1, int int2) {
		// Compares the second value against the first: (100, 150) gives 1 and (150, 100) gives -1.
		// mergeWealth passes the old amount and then the new one, so 1 marks a rise.
		if (int2 > int1) {
			return 1;
		}

		if (int2 < int1) {
			return -1;
		}
		return 0;
	}

	/**
	 * Desc : get KPWealth instance's create time
	 * 
	 * @param wealth
	 * @return create time
	 */
	protected long getCreateTime(KPWealth wealth) {
		// Strings of up to 10 characters parse as yyyy-MM-dd dates, and longer ones as date-times
		// through DateUtils.parseDateTimeMillis. A null or empty string gives -1, which the
		// create-time comparators order like any small value.
		if (!TextUtils.isEmpty(wealth.createWealthTime)) {
			if (wealth.createWealthTime.length() <= 10) {
				return DateUtils.parseMillis(wealth.createWealthTime, "yyyy-MM-dd");
			} else {
				return DateUtils.parseDateTimeMillis(wealth.createWealthTime);
			}
		} else {
			return -1;
		}
	}

	/**
	 * Desc : find KPWealth by identity and type
	 * 
	 * @param id
	 * @param type
	 * @return wealth
	 */
	public KPWealth findWealth(String id, int type) {
		// A linear scan that returns the first KPWealth whose type and identify both match; an
		// empty id or a type of -1 returns null without scanning.
		KPWealth wealth = null;
		if (!TextUtils.isEmpty(id) && type != -1) {
			if (getCount() > 0) {
				for (Object obj : items) {
					if (obj instanceof KPWealth) {
						wealth = (KPWealth) obj;
						if (wealth != null) {
							if (type == wealth.type
									&& id.equals(wealth.identify)) {
								return wealth;
							}
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Desc : remove cached wealths that are not in newList, keeping synced
	 * wealths that have a local identify
	 * 
	 * @param newList
	 *            merge wealth
	 * @return
	 */
	public boolean removeUnsynced(ArrayList<KPWealth> newList) {
		// Keeps items that equal some newList entry plus items already synced with a non-empty
		// localIdentify, and drops the rest. Returns true after filtering a non-empty list, and
		// false when there is nothing to filter or an exception is caught.
		try {
			if (items != null && items.size() > 0) {
				ArrayList<KPWealth> remWealthLst = new ArrayList<KPWealth>();
				for (Object obj : items) {
					if (obj instanceof KPWealth) {
						remWealthLst.add((KPWealth) obj);
					}
				}
				ArrayList<KPWealth> newWealthLst = new ArrayList<KPWealth>();
				for (int index = 0; index < items.size(); ++index) {
					KPWealth obj = (KPWealth) items.get(index);
					if (obj.sync
							&& !TextUtils.isEmpty(obj.localIdentify))
						newWealthLst.add(obj);
				}

				// removeAll matches through equals, not the isEqual test that mergeWealth uses.
				remWealthLst.removeAll(newList);
				remWealthLst.removeAll(newWealthLst);
				items.removeAll(remWealthLst);
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Desc : count of wealths not yet synced to the server
	 */
	public int getPendingCount() {
		int count = 0;
		for (int i = 0; i < getCount(); i++) {
			if (items.get(i) instanceof KPWealth && !((KPWealth) items.get(i)).sync) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Desc : merge wealth lst and update
	 * 
	 * @param newList
	 * @param isTrackWealth
	 *            is Track wealth with money...
	 * @return
	 */
	public boolean mergeWealth(ArrayList<KPWealth> newList,
			boolean isTrackWealth) {
		// For each new item, the first cached item with isEqual true is replaced at its index and
		// its bgcolorIndex is kept; unmatched items are appended, and nothing is saved. retryCount
		// and isLocked are reset first. With isTrackWealth, retryCount then counts this merge's
		// items with a non-zero change flag. Always returns true.
		AppSettings.getInstance(context).retryCount = 0;
		AppSettings.getInstance(context).isLocked = false;
		boolean isFounded = false;
		for (KPWealth wealth : newList) {

			isFounded = false;
			if (items != null) {
				int index = 0;
				for (Object o : items) {
					KPWealth wealthItem = (KPWealth) o;
					if (wealthItem.isEqual(wealth)) {
						isFounded = true;
						try {
							if (isTrackWealth) {
								// Items of type 16, which load builds as KPHouseLoanWealth, are
								// never tracked and keep their own wealthChangeFlag.
								if (wealth.type != 16) {
									// A flag is computed only while the cached one is 0; a
									// non-zero flag carries over to the new item. Amounts are cast
									// to int, so a change from 100.9 to 100.2 counts as unchanged
									// (both are 100).
									if (wealthItem.wealthChangeFlag == 0) {
										wealth.wealthChangeFlag = this
												.compareInts(
														(int) wealthItem
																.rmbMoney(),
														(int) wealth
																.rmbMoney());
										if (wealth.wealthChangeFlag != 0
												&& !AppSettings
														.getInstance(
																context).isLocked) {
											AppSettings.getInstance(
													context).isLocked = true;
										}
									} else {
										wealth.wealthChangeFlag = wealthItem.wealthChangeFlag;
									}

									if (wealth.wealthChangeFlag != 0) {
										AppSettings.getInstance(context).retryCount++;
									}
								}

							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						// 赋索引和颜色；
						wealth.bgcolorIndex = wealthItem.bgcolorIndex;
						// An index beyond AppConstants.metroColors falls back to -1; e.g. with 8
						// colors, index 9 becomes -1.
						if (wealth.bgcolorIndex > (AppConstants.metroColors.length - 1)) {
							wealth.bgcolorIndex = -1;
						}

						// set keeps the list size, and the break leaves the for-each at once, so
						// this write inside the loop is allowed.
						items.set(index, wealth);
						break;
					}
					index++;
				}
			}

			// not found
			if (!isFounded) {
				if (items == null) {
					items = new ArrayList<>();
				}
				items.add(wealth);
			}

		}

		return true;
	}

	/**
	 * Desc : save to sp
	 */
	public void save() {
		// Serialises each KPWealth through toJson into one array string under "data". With no
		// KPWealth elements it writes an empty string, and with items null it writes nothing.
		if (items != null) {
			SharedPreferences sp = context.getSharedPreferences(prefsName,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			if (editor != null) {
				JSONArray array = null;
				if (items != null) {
					for (int index = 0; index < items.size(); index++) {
						Object obj = items.get(index);
						if (array == null) {
							array = new JSONArray();
						}
						if (obj instanceof KPWealth) {
							KPWealth wealth = (KPWealth) obj;
							array.put(wealth.toJson());
						}
					}
				}

				if (array != null && array.length() > 0) {
					String jsonStr = String.valueOf(array);
					editor.putString("data", jsonStr);
					// commit writes synchronously, so the data is stored when save returns.
					editor.commit();
				} else {
					editor.putString("data", "");
					editor.commit();
				}

			}
		}
	}

	/**
	 * Desc : sort data
	 * 
	 * @param sort
	 */
	public void sort(int sort) {
		// Codes 4 and -4 sort by money ascending and descending, 3 by due date ascending, -3 by
		// due date descending, 2 and -2 by creation time ascending and descending, and 5 and -5 by
		// category grouping. Any other code keeps the order but still rebuilds items from its
		// KPWealth elements and saves.
		try {
			if (items != null && items.size() > 0) {
				ArrayList<KPWealth> list = new ArrayList<KPWealth>();
				if (Math.abs(sort) != Math
						.abs(5)) {
					for (Object obj : items) {
						if (obj instanceof KPWealth) {
							list.add((KPWealth) obj);
						}
					}

					switch (sort) {
					case 4:// money up
						Collections.sort(list, new MoneyAscComparator(this));
						break;
					case -4:
						Collections.sort(list, new MoneyDescComparator(this));
						break;
					case 3:
						// Collections.sort is stable and the ascending pass runs last, so it sets
						// the final order, with undated items last.
						Collections.sort(list, new DueDateDescComparator(this));
						Collections.sort(list, new DueDateAscComparator(this));
						break;
					case -3:
						Collections.sort(list, new DueDateDescSortComparator(
								this));
						break;
					case -2:
						Collections.sort(list, new CreateTimeDescComparator(
								this));
						break;

					case 2:
						Collections.sort(list, new CreateTimeAscComparator(
								this));
						break;
		
					}
				} else {
					list = groupByCategory(sort);
				}
				// reset items, unless grouping failed and gave null
				if (list != null) {
					// A fresh list replaces items, and save persists the new order at once.
					items = new ArrayList<>();
					for (KPWealth wealth : list) {
						items.add(wealth);
					}

					save();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
	/**
	 * Desc : merge datas from securities account
	 * 
	 * @param newList
	 * @return
	 */
	public boolean mergeBySecuritiesAccount(ArrayList<KPWealth> newList) {
		// Uses the first new item's securities account id for the whole list: an empty newList
		// returns true and an empty id returns false. Cached items of that account missing from
		// newList are removed, and newList is merged through mergeWealth without tracking. If the
		// account has no cached items, newList is appended as it is. Does not save.
		if (newList == null || newList.size() <= 0) {
			return true;
		}

		String secrutiesAccountID = newList.get(0).getSecuritiesAccountId();
		if (TextUtils.isEmpty(secrutiesAccountID)) {
			return false;
		}

		ArrayList<KPWealth> delList = new ArrayList<KPWealth>();
		if (items != null && items.size() > 0) {
			for (Object obj : items) {
				KPWealth wealth = (KPWealth) obj;
				if (secrutiesAccountID.equals(wealth
						.getSecuritiesAccountId())) {
					delList.add(wealth);
				}
			}
		}

		if (delList.size() > 0) {
			delList.removeAll(newList);
			if (delList.size() > 0 && items != null) {
				items.removeAll(delList);
			}
			// This path also resets retryCount and isLocked in AppSettings, through mergeWealth.
			mergeWealth(newList, false);
		} else {
			for (KPWealth wealth : newList) {
				if (items == null) {
					items = new ArrayList<>();
				}
				items.add(wealth);
			}
		}

		return true;
	}

	/*
	 * 返回到期日相关的毫秒或负数
	 */
	public long getDueTime(KPWealth wealth) {
		// Parses the due or close date as yyyy-MM-dd for the finance, P2P, treasury,
		// fixed-deposit, custom and credit kinds, and asks house loans for getEndDateForSort.
		// Other kinds, and missing date objects or strings, keep -1, the value the due-date
		// comparators treat as undated.
		long pointTime = -1;
		if (wealth instanceof KPFinanceWealth) {
			KPFinanceWealth financeWealth = (KPFinanceWealth) wealth;
			if (financeWealth.finance != null) {
				pointTime = DateUtils.parseMillisOrNegative(
						financeWealth.finance.closeDate, "yyyy-MM-dd");
			}
		} else if (wealth instanceof KPP2PWealth) {
			KPP2PWealth p2pWealth = (KPP2PWealth) wealth;
			if (!TextUtils.isEmpty(p2pWealth.dueDate)) {
				pointTime = DateUtils.parseMillisOrNegative(
						p2pWealth.dueDate, "yyyy-MM-dd");
			}
		} else if (wealth instanceof KPTreasuryWealth) {
			KPTreasuryWealth tWealth = (KPTreasuryWealth) wealth;
			if (tWealth.treasury != null) {
				pointTime = DateUtils.parseMillisOrNegative(
						tWealth.treasury.closeDate, "yyyy-MM-dd");
			}
		} else if (wealth instanceof KPFixedDepositWealth) {
			KPFixedDepositWealth fixedDepositWealth = (KPFixedDepositWealth) wealth;
			pointTime = DateUtils.parseMillisOrNegative(
					fixedDepositWealth.dueDate, "yyyy-MM-dd");

		} else if (wealth instanceof KPCustomWealth) {
			KPCustomWealth cWealth = (KPCustomWealth) wealth;
			if (!TextUtils.isEmpty(cWealth.dueDate)) {
				pointTime = DateUtils.parseMillisOrNegative(
						cWealth.dueDate, "yyyy-MM-dd");
			}
		} else if (wealth instanceof KPHouseLoanWealth) {
			KPHouseLoanWealth hWealth = (KPHouseLoanWealth) wealth;
			pointTime = hWealth.getEndDateForSort();
		} else if (wealth instanceof KPCreaditWealth) {
			KPCreaditWealth cWealth = (KPCreaditWealth) wealth;
			if (!TextUtils.isEmpty(cWealth.duedate)) {
				pointTime = DateUtils.parseMillisOrNegative(
						cWealth.duedate, "yyyy-MM-dd");
			}
		}
		return pointTime;
	}

	/**
	 * Desc : load from sp
	 */
	@Override
	public void load() {
		// Appends to any items already held instead of replacing them. Each stored object's type
		// picks the class, e.g. 1 builds KPMoneyFundWealth and 16 builds KPHouseLoanWealth, while
		// both 7 and 8 build KPCreaditWealth. With no stored key nothing happens. An empty stored
		// string fails JSONArray parsing, and any JSONException ends the load, keeping the items
		// added so far.
		SharedPreferences sp = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		String jsonStr = sp.getString("data", null);
		try {
			if (jsonStr != null) {
				JSONArray array = new JSONArray(jsonStr);
				JSONObject json = null;
				for (int i = 0; i < array.length(); i++) {
					json = array.optJSONObject(i);
					if (json != null) {
						// A missing type defaults to -1, which matches no branch, so that element
						// is dropped.
						int type = json.optInt("type", -1);
						if (type == 1) {// 现金宝
							KPMoneyFundWealth wealth = new KPMoneyFundWealth();
							wealth.parseJson(json);
							
							
							
									if (items == null) {
										items = new ArrayList<>();
									}
									items.add(wealth);
									
								
						} else if (type == 9) {//股票

							KPStockWealth wealth = new KPStockWealth();
							wealth.parseJson(json);

							if (items == null) {
								items = new ArrayList<>();
							}
									items.add(wealth);
						
						}else if (type == 2) {
							KPFundWealth wealth = new KPFundWealth();
							wealth.parseJson(json);
								
							if (items == null) {
									items = new ArrayList<>();
								}
								items.add(wealth);

						} else if (type == 10) {

							KPBankCardWealth wealth = new KPBankCardWealth();
							wealth.parseJson(json);

							if (items == null) {
									items = new ArrayList<>();
								}
								items.add(wealth);
							}

						else if (type == 4) {//定期存款
							KPFixedDepositWealth wealth = new KPFixedDepositWealth();
							wealth.parseJson(json);
								
								if (items == null) {
									items = new ArrayList<>();
								}
								items.add(wealth);

						
						} else if (type == 5) {//理财产品
							KPFinanceWealth wealth = new KPFinanceWealth();
							wealth.parseJson(json);
							
						

								
								if (items == null) {
									items = new ArrayList<>();
								}
								items.add(wealth);

						} 	else if (type == 13) {

							KPP2PWealth wealth = new KPP2PWealth();
                            wealth.parseJson(json);

							if (items == null) {
									items = new ArrayList<>();
								}
								items.add(wealth);
						
						} 	else if (type == 3) {// 发现理财-国债

							KPTreasuryWealth wealth = new KPTreasuryWealth();
							wealth.parseJson(json);

							if (items == null) {
								items = new ArrayList<>();
							}
							items.add(wealth);

						}  else if (type == 11) {// 发现理财-自己录入

							KPCustomWealth wealth = new KPCustomWealth();
							wealth.parseJson(json);

							if (items == null) {
								items = new ArrayList<>();
							}
							items.add(wealth);

						} else if (type == 8) {

							KPCreaditWealth wealth = new KPCreaditWealth();
							wealth.parseJson(json);

							if (items == null) {
								items = new ArrayList<>();
							}
							items.add(wealth);

												
						} else if (type == 12) {

							KPUserBankCardWealth wealth = new KPUserBankCardWealth();
							wealth.parseJson(json);

							if (items == null) {
								items = new ArrayList<>();
							}
							items.add(wealth);

						
						} else if (type == 15) {

							KPUserCreaditCardWealth wealth = new KPUserCreaditCardWealth();
							wealth.parseJson(json);
								if (items == null) {
									items = new ArrayList<>();
								}
								items.add(wealth);
						} else if (type == 14) {

							KPHouseFundWealth wealth = new KPHouseFundWealth();
							wealth.parseJson(json);

								if (items == null) {
									items = new ArrayList<>();
								}
								items.add(wealth);
							
						}	else if (type == 6) {//借出借入
							KPBorrowWealth wealth = new KPBorrowWealth();
							wealth.parseJson(json);
								
							if (items == null) {
									items = new ArrayList<>();
								}
								items.add(wealth);

									}
						else if (type == 7) {//个人信贷
							KPCreaditWealth wealth = new KPCreaditWealth();
							wealth.parseJson(json);
									
							if (items == null) {
									items = new ArrayList<>();
								}
								items.add(wealth);

						} else if (type == 16) {// 房贷
							KPHouseLoanWealth wealth = new KPHouseLoanWealth();
							wealth.parseJson(json);
							if (items == null) {
								items = new ArrayList<>();
							}
							items.add(wealth);

						} else if (type == 30) {
							KPSecuritiesWealth wealth = new KPSecuritiesWealth();
							wealth.parseJson(json);
							if (items == null) {
								items = new ArrayList<>();
							}
							items.add(wealth);

						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Desc : clear data in wealth manager
	 */
	public void clear() {
		// Empties items and saves, which stores an empty string under "data"; with items null,
		// save does nothing.
		if (items != null)
			items.clear();
		save();
	}
}
