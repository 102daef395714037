/*
 * Turns a list of business items into an alphabetical index. Items are sorted by rank and grouped
 * into sections by the lowercased first character of rank, and each section gets a start row in a
 * flat list where a header row precedes its items. BusinessAdapter reads rows through getItemAt
 * and getTotalCount5, and the letter navigation uses the section lookups. setItems2 must run
 * first, because hasSection, getSectionPosition, getSectionTitle and getSectionTitles read
 * sections directly.
 */
package cn.torvarex.wealths.security;

import android.app.Activity;
import android.text.TextUtils;

import cn.torvarex.framework.RequestCallback;
import cn.torvarex.wealths.housefund.IndexSection;

import java.util.ArrayList;
import java.util.Collections;

public class BusinessIndexAdapter extends RequestCallback {

	/**
	 * Sorted items, kept in the same order the sections were built from, so each section's items
	 * sit next to each other.
	 */
	private ArrayList<BusinessItem> businessItems;
	
	/**
	 * Sections in the order their first item appears, each holding a letter, an item count and a
	 * start row.
	 */
	private ArrayList<IndexSection> sections;

	/**
	 * A new section counts the item that opened it. Its start is a placeholder that buildSections
	 * overwrites once all counts are known.
	 */
	private IndexSection buildSection(String title, int index) {
		IndexSection newIndex = new IndexSection();
		newIndex.letter = title;
		newIndex.start = 0;
		newIndex.count = 1;
		return newIndex;
	}

	
	/**
	 * Runs in two passes: first it counts items per first rank character, then it assigns each
	 * section's start row. Items with an empty or null rank belong to no section and get no row.
	 */
	private ArrayList<IndexSection> buildSections(
			ArrayList<BusinessItem> businessItems) {

		ArrayList<IndexSection> ret = null;
		for (int i = 0; i < businessItems.size(); i++) {

			BusinessItem item = businessItems.get(i);
			if (item != null) {
				
				if (null == ret) {
					ret = new ArrayList<IndexSection>();
				}
				
				if (!TextUtils.isEmpty(item.rank)) {
					// Here we get the first letter and low case it
					String first = item.rank.substring(0, 1);
					first = first.toLowerCase();

					boolean needNewSection = true;
					int sections = ret.size();
					// Any existing section with the same letter absorbs the item, so upper- and
					// lower-case ranks share one section.
					for (int j = 0; j < sections; j++) {
						IndexSection section = ret.get(j);
						if (section != null && section.letter.equals(first)) {
							section.count++;
							needNewSection = false;
							if ("#".equals(section.letter)) {
								break;
							}
						}
					}
					// need new section
					if (needNewSection) {
						IndexSection newSection = buildSection(first, i);
						ret.add(newSection);
					}
				}
			}

		}
		// Start rows leave room for each header. For example, sections a with 3 items and b with 2
		// items give a.start 0, then len 4, so b.start is 4 and its items fall on rows 5 and 6.
		int len = 0;
		for (int i = 0; i < ret.size(); i++) {
			IndexSection section = ret.get(i);
			if (section != null) {

				section.start = len;
				
				len += (section.count  + /* section head */1);
			}
		}
		return ret;
	}

	public BusinessIndexAdapter(Activity context) {
		super(context);
	}

	@Override
	public void deliverData(Object data) {
		super.deliverData(data);
	}

	/**
	 * Uses the same count+1 rule as the start rows in buildSections, so the total equals the last
	 * section's start plus its count plus one.
	 */
	public int getTotalCount5(){
		if (null != sections) {
			int total = 0;
			for (IndexSection section : sections) {
				if (section != null) {
					total += (section.count + /* section head */1);
				}
			}
			return total;
		}
		return 0;
	}

	
	/**
	 * Matches when the section's letter contains the given code (indexOf), and the first matching
	 * section wins.
	 */
	public boolean hasSection(String letter) {
		for (IndexSection section : sections) {
			if (section != null) {
				if (section.letter.indexOf(letter) >= 0) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns the header row of the first matching section, or 0 when none matches.
	 * LetterNavListener calls hasSection before this.
	 */
	public int getSectionPosition(String section) {
		for (IndexSection idx : sections) {
			if (idx != null) {
				if (idx.letter.indexOf(section) >= 0) {
					return idx.start;
				}
			}
		}
		return 0;
	}

	/**
	 * Walks the sections, adding the item counts of the skipped ones into pos. A position equal to
	 * a section's start returns the header; otherwise the item index is pos + (position - start) -
	 * 1. For example, with pos 3 and a section starting at row 4, row 5 gives index 3 + 1 - 1 = 3.
	 * It returns null when no sections exist or no section claims the position.
	 */
	public Object getItemAt(int position) {
		Object last = null;
		if (null != sections) {
			int pos = 0;
			for (IndexSection idx : sections) {
				if (idx != null) {
					if (position >= idx.getSpan()) {
						// skip
						pos += idx.count;
						last = idx;
					} else {
						// find it
						if (position == idx.start) {
							return (idx);
						} else {
							if (last != null) {
								return (businessItems.get(pos
										+ (position - idx.start) - 1));
							} else {
								return businessItems.get((position - idx.start) - 1);
							}
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Clears and refills both lists on every call, so the previous index is dropped. An empty or
	 * null input reports onFailure and leaves the index empty.
	 */
	public void setItems2(ArrayList<BusinessItem> items) {
		if (null == businessItems) {
			businessItems = new ArrayList<BusinessItem>();
		}
		businessItems.clear();

		if (null == sections) {
			sections = new ArrayList<IndexSection>();
		}
		sections.clear();
		
		if (null != items && items.size() > 0) {

			// Sorts the caller's list in place. The sort is what keeps each section's items
			// contiguous, and getItemAt's pos + offset arithmetic relies on that.
			Collections.sort(items, new BusinessItemComparator(this));

			for (BusinessItem item : items) {
				businessItems.add(item);
			}

			sections = buildSections(businessItems);

			// Signals completion to the base RequestCallback with no payload; the data itself
			// stays in this object's fields.
			super.deliverData(null);

		} else {

			this.onFailure(null);
		}
	}

	/**
	 * Only an exact section start row has a title, which is returned upper-cased, for example "a"
	 * becomes "A". Any other row gives null.
	 */
	public String getSectionTitle(int position) {
		for (IndexSection section : sections) {
			if (section != null && section.start == position) {
				return section.letter.toUpperCase();
			}
		}
		return null;
	}

	/**
	 * Titles come back in section order and upper-cased for the letter navigation bar, so the bar
	 * offers only letters that have items.
	 */
	public String[] getSectionTitles() {
		String[] ret = new String[sections.size()];
		int index = 0;
		
		for (IndexSection section : sections) {
			if(section!=null){
				ret[index] = (section.letter.toUpperCase());
				index++;
			}
		}
		
		return ret;
	}
}
