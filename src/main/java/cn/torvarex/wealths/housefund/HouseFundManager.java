/*
 * Holds the house fund city list and turns it into the flat row layout that the city list adapter
 * shows. fetchFunds queues a request, and its FundListCallback sets query and calls deliverData,
 * which copies the results into the inherited items list and runs filterFunds. filterFunds puts a
 * rank-sorted "#" group ahead of an alias-sorted rest, then buildIndex groups those funds into
 * letter sections. The row queries read indexSections, and getItemAt also reads sortedFunds, so
 * they reflect only the last filterFunds run.
 */
package cn.torvarex.wealths.housefund;

import android.app.Activity;
import android.text.TextUtils;

import cn.torvarex.api.FinanceApi;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.RequestCallback;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPHouseFund;

import java.util.ArrayList;
import java.util.Collections;

public class HouseFundManager extends RequestCallback {
    
    /**
     * Query of the last handled response. FundListCallback sets it before deliverData runs.
     */
    public String query;
    private ArrayList<KPHouseFund> allFunds;
    /**
     * Funds in row order: the "#" group sorted by rank first, then the rest sorted by alias.
     */
    public ArrayList<KPHouseFund> sortedFunds;
    /**
     * Letter sections over sortedFunds. A section's start is a row number that also counts one
     * header row for every earlier section.
     */
    public ArrayList<IndexSection> indexSections;
    
    public HouseFundManager(Activity activity) {
        super(activity);
        resetQuery();
    }
    
    private void resetQuery() {
        query = "";
    }
    
    // Groups the funds by the first letter of their alias; each section takes a header row plus its funds
    private ArrayList<IndexSection> buildIndex(ArrayList<KPHouseFund> funds) {
        
        ArrayList<IndexSection> indexs = null;
        for (int i = 0; i < funds.size(); i++) {
            KPHouseFund temp = funds.get(i);
            if (temp != null) {
                if (indexs == null) indexs = new ArrayList<IndexSection>();
                if (!TextUtils.isEmpty(temp.alias)) {
                    String alias = temp.alias;
                    // Only the first character, lower-cased, picks the section, so "Beijing" and
                    // "bj" share section "b".
                    alias = alias.substring(0, 1).toLowerCase();
                    boolean contain = false;
                    // This is a linear search over the sections seen so far. A new letter adds a
                    // section at the end, so sections follow the order in which letters first
                    // appear in funds.
                    for (int i1 = 0; i1 < indexs.size(); ++i1) {
                        IndexSection indexPath = indexs.get(i1);
                        if (indexPath != null) {
                            if (indexPath.letter.equals(alias)) {
                                indexPath.count++;
                                "#".equals(indexPath.letter);
                                contain = true;
                                break;
                            }
                        }
                    }
                    
                    if (!contain) {
                        IndexSection indexSection = new IndexSection();
                        indexSection.letter = alias;
                        // The second pass fills in start once every count is known.
                        indexSection.start = 0;
                        indexSection.count = 1;
                        indexs.add(indexSection);
                    }
                }
            }
        }

        // The second pass assigns header rows. For counts 2 and 3, the starts are 0 and 3, and the
        // next free row is 7.
        int position = 0;
        for (int i = 0; i < indexs.size(); ++i) {
            IndexSection indexSection = indexs.get(i);
            if (indexSection != null) {
                indexSection.start = position;
                position += indexSection.count + 1;
            }
        }
        
        return indexs;
    }
    
    @Override
    public void deliverData(Object obj) {
        if (obj != null && obj instanceof ArrayList<?>) {
            ArrayList<?> newArray = (ArrayList<?>) obj;
            if (items == null) {
                items = new ArrayList<Object>();
            }
            // Replaces the items instead of appending, so items hold only the latest response.
            items.clear();
            for (int i = 0; i < newArray.size(); i++) {
                items.add(newArray.get(i));
            }
            // filterFunds rebuilds sections before the base class receives the data.
            filterFunds(query);
        }
        super.deliverData(obj);
    }
    
    public void fetchFunds(String q) {
        AppSettings setting = AppSettings.getInstance(UMApp.getInstance());
        FinanceApi api = RetrofitFactory.createServiceWithoutToken(FinanceApi.class);
        // The request runs asynchronously. query is updated when the callback handles the
        // response, not here.
        api.getHouseFundCities(setting.getUid(), q).enqueue(new FundListCallback(this, activity, q));
    }
    
    public int getTotalCount3() {
        int count = 0;
        if (indexSections != null) {
            for (int i = 0; i < indexSections.size(); ++i) {
                IndexSection section = indexSections.get(i);
                if (section != null) {
                    // Each section counts one header row plus its funds, so counts 2 and 3 give 7
                    // rows.
                    count += section.count + 1;
                }
            }
        } else {
            count = 0;
        }
        return count;
    }
    
    public String[] getLetters() {
        // Returns the letters upper-cased in section order, which is row order, for the letter
        // bar.
        String[] letterChar = new String[indexSections.size()];
        int index = 0;
        for (int i = 0; i < indexSections.size(); i++) {
            IndexSection indexSection = indexSections.get(i);
            if (indexSection != null) {
                letterChar[index] = indexSection.letter.toUpperCase();
                index++;
            }
        }
        return letterChar;
    }
    
    public boolean hasLetter(String string) {
        for (int i = 0; i < indexSections.size(); i++) {
            IndexSection indexSection = indexSections.get(i);
            if (indexSection != null) {
                String letter = indexSection.letter;
                // This matches when the section letter contains string, so an empty string matches
                // the first non-null section.
                int position = letter.indexOf(string);
                if (position >= 0) {
                    return true;
                }
            }
        }
        return false;
    }
    
    public int getPositionForLetter(String string) {
        for (int i = 0; i < indexSections.size(); i++) {
            IndexSection indexSection = indexSections.get(i);
            if (indexSection != null) {
                String letter = indexSection.letter;
                int position = letter.indexOf(string);
                if (position >= 0) {
                    return indexSection.start;
                }
            }
        }
        // When no section matches, row 0 is returned.
        return 0;
    }
    
    // Maps a list row to its section header or to the fund shown in it
    public Object getItemAt(int position) {
        Object object = null;
        int label = 0;
        if (indexSections != null) {
            for (int i = 0; i < indexSections.size(); ++i) {
                IndexSection indexSection = indexSections.get(i);
                if (indexSection != null) {
                    // Sections are walked until the row falls before the end of the current one.
                    // label sums the fund counts of the sections already passed.
                    if (position < indexSection.getSpan()) {
                        // Example: sections with starts 0 and 3 and counts 2 and 3. Row 4 passes
                        // the first section (span 3, label becomes 2) and maps to sortedFunds
                        // index 2 + 4 - 3 - 1 = 2. Row 3 is the second section's header.
                        if (position != indexSection.start)
                            object = sortedFunds.get(label + position - indexSection.start - 1);
                        else
                            object = indexSection;
                        break;
                    }
                    label += indexSection.count;
                }
            }
        }
        // Rows past the last section, and any row when no sections exist, give null.
        return object;
    }
    
    public String getLetterAt(int position) {
        for (IndexSection indexSection : indexSections) {
            // Only header rows match, so a row inside a section returns null.
            if (indexSection != null && indexSection.start == position) {
                return indexSection.letter.toUpperCase();
            }
        }
        return null;
    }
    
    public void filterFunds(String q) {
        // All three lists are reused and cleared rather than replaced.
        if (sortedFunds == null) {
            sortedFunds = new ArrayList<KPHouseFund>();
        }
        sortedFunds.clear();
        
        if (indexSections == null) {
            indexSections = new ArrayList<IndexSection>();
        }
        indexSections.clear();
        
        if (allFunds == null) {
            allFunds = new ArrayList<KPHouseFund>();
        }
        allFunds.clear();
        
        if (getItems() != null) {
            ArrayList items = getItems();
            ArrayList<KPHouseFund> hotFunds = new ArrayList<KPHouseFund>();
            ArrayList<KPHouseFund> otherFunds = new ArrayList<KPHouseFund>();
            // Funds ranked above 1 go to the "#" section at the top
            for (KPHouseFund item : (ArrayList<KPHouseFund>) items) {
                if (item.rank > 1) {
                    // This overwrites the fund's own alias on the shared item, so every hot fund
                    // falls into a single "#" section.
                    item.alias = "#";
                    hotFunds.add(item);
                } else {
                    otherFunds.add(item);
                }
            }
            
            // Hot funds keep descending rank order, and the others sort by alias string.
            Collections.sort(hotFunds, new RankComparator(this));
            Collections.sort(otherFunds, new AliasComparator(this));
            
            // Hot funds are added first, so the "#" section is the first section and starts at row
            // 0.
            for (KPHouseFund fund : hotFunds) {
                sortedFunds.add(fund);
            }
            for (KPHouseFund fund : otherFunds) {
                sortedFunds.add(fund);
            }
            
            // The inherited requestType is overwritten with the number of sorted funds.
            requestType = sortedFunds.size();
            // An empty result reports failure through onFailure, and indexSections stays empty.
            if (sortedFunds.size() > 0) {
                indexSections = buildIndex(sortedFunds);
                super.deliverData(null);
            } else {
                onFailure(null);
            }
        } else {
            onFailure(null);
        }
    }
    
}
