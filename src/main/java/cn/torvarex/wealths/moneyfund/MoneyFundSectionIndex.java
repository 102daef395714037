/*
 * Holds the money-fund data behind the list and its letter bar: the raw items from the request, a
 * flat ordered list of funds, and the IndexSection headers that divide it. Each section takes one
 * header row at its start position, followed by count fund rows. Positions therefore interleave
 * headers and funds, while funds holds only funds, and getEntryAt, countEntries and the letter
 * lookups rely on that layout. deliverData copies incoming data into items and calls applyFilter
 * to rebuild funds and sections before notifying the base callback.
 */
package cn.torvarex.wealths.moneyfund;

import android.app.Activity;

import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.UMApp;
import cn.torvarex.framework.RequestCallback;
import cn.torvarex.api.FinanceApi;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.modal.KPMoneyFund;
import cn.torvarex.wealths.housefund.IndexSection;

import java.util.ArrayList;
import java.util.Collections;

public class MoneyFundSectionIndex extends RequestCallback {
    /**
     * Null until applyFilter first runs, so hasSectionFor, getSectionPosition, getSectionLetter
     * and sectionLetters need delivered data first.
     */
    public ArrayList<IndexSection> sections;
    /**
     * Funds in display order; each section's funds lie together, in the same order as sections.
     */
    public ArrayList<KPMoneyFund> funds;
    public String keyword;
    private ArrayList<KPMoneyFund> allFunds;

    public MoneyFundSectionIndex(Activity activity) {
        super(activity);
        resetKeyword();
    }

    // Groups the funds by the first letter of their refer and records where each section starts
    // in the flattened list (one header row followed by its funds).
    private ArrayList<IndexSection> buildSections(ArrayList<KPMoneyFund> data) {
        ArrayList<IndexSection> list = new ArrayList();
        for (int i = 0; i < data.size(); i++) {
            KPMoneyFund item = (KPMoneyFund) data.get(i);
            if (item != null) {
                if (list == null) {
                    list = new ArrayList();
                }
                // Sections key on the lowercased first character of refer and are created in the
                // order their first fund appears, so funds must already be grouped by that key.
                String letter = item.refer.substring(0, 1).toLowerCase();
                int len = list.size();
                int j = 0;
                boolean found = false;
                while (j < len) {
                    IndexSection section = (IndexSection) list.get(j);
                    if (section != null && section.letter.equals(letter)) {
                        section.count++;
                        "#".equals(section.letter);
                        found = true;
                        break;
                    }
                    j++;
                }
                if (!found) {
                    IndexSection section = new IndexSection();
                    section.letter = letter;
                    section.start = 0;
                    section.count = 1;
                    list.add(section);
                }
            }
        }
        // Each header takes one row, so the next section starts count + 1 after this one: counts 2
        // and 3 give starts 0 and 3.
        int start = 0;
        for (int i = 0; i < list.size(); i++) {
            IndexSection section = (IndexSection) list.get(i);
            if (section != null) {
                section.start = start;
                start = section.count + 1 + start;
            }
        }

        return list;
    }

    private void resetKeyword() {
        this.keyword = "";
    }

    @Override
    public void deliverData(Object data) {
        if (data != null && (data instanceof ArrayList)) {
            ArrayList<KPMoneyFund> sourceData = (ArrayList<KPMoneyFund>) data;
            // items is refilled in place, then applyFilter rebuilds from it with keyword, which
            // resetKeyword set to "". applyFilter already calls super.deliverData(null) or
            // onFailure, so the base callback then hears again with the raw data.
            if (this.items == null) {
                this.items = new ArrayList();
            }
            this.items.clear();
            for (int i = 0; i < sourceData.size(); i++) {
                this.items.add(sourceData.get(i));
            }
            applyFilter(this.keyword);
        }
        super.deliverData(data);
    }

    public boolean hasSectionFor(String letter) {
        for (IndexSection section : this.sections) {
            // Matches when the section letter contains the argument, case-sensitively, so "A"
            // finds no "a" section and "" matches the first section.
            if (section != null && section.letter.indexOf(letter) >= 0) {
                return true;
            }
        }
        return false;
    }

    public int getSectionPosition(String letter) {
        for (IndexSection section : this.sections) {
            if (section != null && section.letter.indexOf(letter) >= 0) {
                // Returns the header row's position, or 0, the first row, when nothing matches.
                return section.start;
            }
        }
        return 0;
    }

    // Returns the section header at a header position, otherwise the fund shown at that position.
    public Object getEntryAt(int position) {
        if (this.sections == null) {
            return null;
        }
        Object last_section = null;
        Object obj = null;
        int offset = 0;
        for (IndexSection section : this.sections) {
            obj = section;
            // The first section whose getSpan() exceeds position owns it, and that section's start
            // row is its header.
            if (obj != null && position < section.getSpan()) {
                if (position == section.start) {
                    return obj;
                }
                if (last_section != null) {
                    // offset counts the funds in earlier sections. With counts 2 and 3, position 4
                    // lies in the second section (start 3, offset 2) and gives index 2 - 1 + 4 - 3
                    // = 2; position 1 gives 1 - 0 - 1 = 0.
                    obj = this.funds.get((offset - 1 + position) - section.start);
                } else {
                    obj = this.funds.get((position - section.start) - 1);
                }
                return obj;
            }
            offset += section.count;
            last_section = obj;
        }
        return null;
    }

    public String getSectionLetter(int position) {
        for (IndexSection section : this.sections) {
            // Only a header position returns a letter; fund rows give null.
            if (section != null && section.start == position) {
                return section.letter.toUpperCase();
            }
        }
        return null;
    }

    public void applyFilter(String filter) {
        int i;
        KPMoneyFund item;
        if (this.funds == null) {
            this.funds = new ArrayList();
        }
        this.funds.clear();

        if (this.sections == null) {
            this.sections = new ArrayList();
        }
        this.sections.clear();

        if (this.allFunds == null) {
            this.allFunds = new ArrayList();
        }
        this.allFunds.clear();
        // An empty filter lists everything: funds with rank above 0 come first under "#" in
        // descending rank, then the rest sorted by refer.
        if (filter.equals("")) {
            ArrayList list = getItems();
            ArrayList hotItems = new ArrayList();
            ArrayList commonItems = new ArrayList();
            for (KPMoneyFund _item : (ArrayList<KPMoneyFund>) list) {
                if (_item.rank > 0) {
                    // This overwrites refer on the objects held in items, so these funds keep "#"
                    // as refer in later calls, including the filter branch below.
                    _item.refer = "#";
                    commonItems.add(_item);
                } else {
                    hotItems.add(_item);
                }
            }
            Collections.sort(commonItems, new RankComparator(this));
            Collections.sort(hotItems, new ReferComparator(this));
            for (KPMoneyFund item2 : (ArrayList<KPMoneyFund>) commonItems) {
                this.funds.add(item2);
            }

            for (KPMoneyFund item2 : (ArrayList<KPMoneyFund>) hotItems) {
                this.funds.add(item2);
            }

            this.sections = buildSections(this.funds);
            // requestType receives the number of funds listed.
            this.requestType = this.funds.size();
            super.deliverData(null);
            return;
        }
        // A fund matches when its name contains filter (case-sensitive) or its lowercased refer
        // does. Matches are ordered by refer, as the whole list is, so each letter's funds are adjacent.
        for (i = 0; i < items.size(); i++) {
            item = (KPMoneyFund) items.get(i);
            if (item.name.contains(filter)) {
                this.funds.add(item);
            } else if (item.refer.toLowerCase().contains(filter)) {
                this.funds.add(item);
            }
        }
        if (this.funds.size() > 0) {
            Collections.sort(this.funds, new ReferComparator(this));
            this.sections = buildSections(this.funds);
            super.deliverData(null);
            return;
        }
        // No match calls onFailure(null) instead of delivering, leaving funds and sections empty.
        onFailure(null);
    }

    public void loadFunds(String query) {
        // The uid comes from AppSettings, the query is sent as given, and MoneyFundListCallback
        // receives the reply.
        String uId = AppSettings.getInstance(UMApp.getInstance()).getUid();
        RetrofitFactory.createServiceWithoutToken(FinanceApi.class).queryMoneyFund(uId, query).enqueue(
                new MoneyFundListCallback(this, this.activity));
    }

    public int countEntries() {
        if (this.sections != null) {
            int count = 0;
            for (IndexSection section : this.sections) {
                if (section != null) {
                    // One header row plus count funds per section, so counts 2 and 3 give 7 rows.
                    count = section.count + 1 + count;
                }
            }
            return count;
        }
        return 0;
    }

    public String[] sectionLetters() {
        // Sized to all sections; a null section would leave a null slot at the end.
        String[] letters = new String[this.sections.size()];
        int i = 0;
        for (IndexSection section : this.sections) {
            if (section != null) {
                int i2 = i + 1;
                letters[i] = section.letter.toUpperCase();
                i = i2;
            }
        }
        return letters;
    }
}
