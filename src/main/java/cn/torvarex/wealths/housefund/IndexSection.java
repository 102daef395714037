package cn.torvarex.wealths.housefund;

/**
 * One letter section. start is its header row and count is its number of funds.
 */
public class IndexSection {
	public String letter;
	public int start;
	public int count;
	
	// Row just past this section: header row plus its items
	public int getSpan() {
		return start + count + 1;
	}
}
