/*
 * Loads data for both finance screens and serves the bank list's flat row layout. loadBanks sets
 * mode 0; deliverData appends the fetched banks to items, and setBanks puts ranked banks first, by
 * rank, then the rest by alias, and builds the letter index. queryFinances sets mode 1;
 * deliverData replaces items with each fetched product page. getItemAt and getTotalCount2 treat a
 * missing index as empty. hasLetter, letterPosition, letterAt and getLetters read indexEntries
 * directly, so setBanks must have run before any of them is called.
 */
package cn.torvarex.wealths.finance;

import android.app.Activity;
import android.text.TextUtils;

import cn.torvarex.api.FinanceApi;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.RequestCallback;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPFinance;
import cn.torvarex.modal.KPFinanceBank;
import cn.torvarex.wealths.housefund.IndexSection;

import java.util.ArrayList;
import java.util.Collections;

public class FinanceBankProvider extends RequestCallback {

    /**
     * Banks in display order: ranked banks first, then the rest. setBanks rebuilds the list on
     * every call.
     */
    private ArrayList<KPFinanceBank> allBanks;

    /**
     * Sections in display order; each holds its header row position (start) and its number of
     * banks.
     */
    private ArrayList<IndexSection> indexEntries;

    /**
     * Tells deliverData how to read the next response: 0 (set by loadBanks) for banks, 1 (set by
     * queryFinances) for products.
     */
    public int loadMode;


    public FinanceBankProvider(Activity activity) {
        super(activity);
        this.init();
    }

    private void init() {
    }

    private ArrayList<IndexSection> buildIndex(ArrayList<KPFinanceBank> banks) {
        ArrayList<IndexSection> result = null;
        for (int i = 0; i < banks.size(); i++) {
            KPFinanceBank bank = banks.get(i);
            if (null != bank) {
                if (null == result) {
                    result = new ArrayList<>();
                }
                // Section key: the lowercased first character of the alias, or "#" when the alias
                // is null or empty. Ranked banks arrive with alias "#" and land in that section.
                String letter = TextUtils.isEmpty(bank.alias) ? "#" : bank.alias.substring(0, 1).toLowerCase();
                boolean isNewIdx = true;
                // A letter already seen only increments its section's count. The positions are
                // right only if banks sharing a letter sit next to each other in the list.
                for (int k = 0, N = result.size(); k < N; k++) {
                    IndexSection entry = result.get(k);
                    if (entry != null && entry.letter.equals(letter)) {
                        isNewIdx = false;
                        entry.count++;
                        break;
                    }
                }

                if (isNewIdx) {
                    IndexSection entry = new IndexSection();
                    entry.letter = letter;
                    entry.start = 0;
                    entry.count = 1;
                    result.add(entry);
                }
            }
        }

        // Each section takes count + 1 rows, the extra one being its header. Example: sections #,
        // a and b with 2, 1 and 2 banks get starts 0, 3 and 5, for 8 rows in all.
        int start = 0;
        for (int i = 0; i < result.size(); i++) {
            IndexSection entry = result.get(i);
            if (entry != null) {
                entry.start = start;
                start += (entry.count + 1);
            }
        }
        return result;
    }

    @Override
    public void deliverData(Object data) {
        // Mode 0 appends the banks to items, then reorders all of items through setBanks. Mode 1
        // clears items first, so it holds only the latest page.
        if (null != data && data instanceof ArrayList) {
            if (this.loadMode == 0) {
                ArrayList<KPFinanceBank> eList = (ArrayList<KPFinanceBank>) data;
                if (this.items == null) {
                    this.items = new ArrayList<>();
                }
                for (int i = 0; i < eList.size(); i++) {
                    this.items.add(eList.get(i));
                }
                setBanks(this.items);
            } else if (this.loadMode == 1) {
                ArrayList<KPFinance> eList = (ArrayList<KPFinance>) data;
                if (this.items == null) {
                    this.items = new ArrayList<>();
                }
                this.items.clear();
                for (int i = 0; i < eList.size(); i++) {
                    this.items.add(eList.get(i));
                }
            }
        }
        // The base handling runs after items are updated. In mode 0 it also ran earlier, with
        // null, inside setBanks.
        super.deliverData(data);
    }

    public void queryFinances(String name, String filter) {
        String uid = AppSettings.getInstance(UMApp.getInstance()).getUid();
        this.loadMode = 1;
        FinanceApi service = RetrofitFactory.createServiceWithoutToken(FinanceApi.class);
        // requestType is sent as a string. The fixed "20" matches the step
        // FinanceListFragment.onRefresh adds to requestType after each page, so requestType works
        // as the running offset.
        service.queryFinance(uid, filter, "" + this.requestType, "20", name)
                .enqueue(new FinanceListCallback(this, super.activity));
    }

    /**
     * A section matches when its letter contains the argument; an empty argument matches the first
     * section.
     */
    public boolean hasLetter(String letter) {
        for (IndexSection entry : this.indexEntries) {
            if (null != entry && entry.letter.indexOf(letter) >= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the header row of the first matching section, or 0 (the top) when nothing matches.
     */
    public int letterPosition(String letter) {
        for (IndexSection entry : this.indexEntries) {
            if (null != entry && entry.letter.indexOf(letter) >= 0) {
                return entry.start;
            }
        }
        return 0;
    }

    /**
     * Maps a list row to either a section header or a bank; rows past the end give null.
     */
    public Object getItemAt(int position) {
        int cur = 0;
        IndexSection preIdx = null;
        if (this.indexEntries != null) {
            for (IndexSection entry : this.indexEntries) {
                if (null != entry) {
                    if (position < entry.getSpan()) {
                        Object rv = null;
                        // cur counts the banks in earlier sections. Both bank branches give
                        // allBanks[cur + position - start - 1], since cur is 0 in the first
                        // section. Example with sections of 2, 1 and 2 banks: position 6 falls in
                        // the section starting at 5 with cur 3, giving bank index 3, the first
                        // bank of that section.
                        if (position == entry.start) {
                            rv = entry;
                        } else if (null != preIdx) {
                            rv = this.allBanks.get(cur + position - entry.start - 1);
                        } else {
                            rv = this.allBanks.get(position - entry.start - 1);
                        }
                        return rv;
                    }
                    cur += entry.count;
                    preIdx = entry;
                }
            }
        }
        return null;
    }

    /**
     * 优质银行会在顶部特定位置，此处需要重新编排整个bank的顺序。
     */
    public void setBanks(ArrayList<KPFinanceBank> data) {
        // allBanks and indexEntries are cleared first, so empty input leaves zero rows.
        ArrayList<KPFinanceBank> hotBanks = new ArrayList<>();
        ArrayList<KPFinanceBank> banks = new ArrayList<>();
        if (this.allBanks == null) {
            this.allBanks = new ArrayList<>();
        }
        this.allBanks.clear();
        if (this.indexEntries == null) {
            this.indexEntries = new ArrayList<>();
        }
        this.indexEntries.clear();
        if (null != data && data.size() > 0) {
            for (KPFinanceBank bank : data) {
                // A positive rank marks a ranked bank. Its alias is overwritten with "#" on the
                // passed object itself, which puts it in the "#" section.
                if (bank.rank > 0) {
                    bank.alias = "#";
                    hotBanks.add(bank);
                } else {
                    banks.add(bank);
                }
            }
            // Unranked banks go in alias order and ranked ones highest rank first; ranked banks
            // are then placed ahead of the rest.
            Collections.sort(banks, new BankAliasComparator(this));
            Collections.sort(hotBanks, new BankRankComparator(this));

            for (KPFinanceBank bank : hotBanks) {
                this.allBanks.add(bank);
            }
            for (KPFinanceBank bank : banks) {
                this.allBanks.add(bank);
            }
            // buildIndex returns a new list, which replaces the one cleared above.
            this.indexEntries = buildIndex(this.allBanks);

            super.deliverData(null);
        } else {
            // Null or empty data is reported as a failure.
            onFailure(null);
        }
    }

    /**
     * Gives the uppercased letter only when position is exactly a section's header row, otherwise
     * null.
     */
    public String letterAt(int position) {
        for (IndexSection entry : this.indexEntries) {

            if (null != entry && entry.start == position) {
                return entry.letter.toUpperCase();
            }
        }
        return null;
    }

    /**
     * Rows = banks + one header per section; sections of 2, 1 and 2 banks give 8.
     */
    public int getTotalCount2() {
        int cur = 0;
        if (this.indexEntries != null) {
            for (IndexSection entry : this.indexEntries) {
                if (null != entry) {
                    cur += entry.count + 1;
                }
            }
        }
        return cur;
    }

    /**
     * Section letters uppercased for the navigation bar, in display order, so "#" comes first when
     * ranked banks exist.
     */
    public String[] getLetters() {
        String[] rv = new String[this.indexEntries.size()];
        int idx = 0;
        for (IndexSection entry : this.indexEntries) {
            if (null != entry) {
                rv[idx++] = entry.letter.toUpperCase();
            }
        }
        return rv;
    }


    public void loadBanks() {
        this.loadMode = 0;
        String uid = AppSettings.getInstance(UMApp.getInstance()).getUid();
        FinanceApi service = RetrofitFactory.createServiceWithoutToken(FinanceApi.class);
        // The result reaches deliverData through BankListCallback while loadMode is 0.
        service.getBankList(uid).enqueue(new BankListCallback(this, activity));
    }
}
