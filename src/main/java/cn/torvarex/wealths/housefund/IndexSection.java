package cn.torvarex.wealths.housefund;

/**
 * One letter section. position is its header row and count is its number of funds.
 */
public class IndexSection {
	public String letter;
	public int position;
	public int count;
	
	// Row just past this section: header row plus its items
	public int getSpan() {
		return position + count + 1;
	}
}
