/*
 * Saves a drawn pattern as a digit string in shared preferences and later checks a drawn pattern
 * against it by string equality.
 */
package cn.torvarex.locksceen;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

/**
 * Keeps the gesture password in the "lockpattern" prefs, as the cell indexes 0-8 in drawing order.
 */
public class LockPatternManager {
    private final SharedPreferences prefs;

    public LockPatternManager(Context context) {
        prefs = context.getSharedPreferences("lockpattern", Context.MODE_PRIVATE);
    }

    private static String toText(List<LockPatternView.Cell> pattern) {
        StringBuilder text = new StringBuilder();
        for (LockPatternView.Cell cell : pattern) {
            // Index = row*3+column, so (0,0),(1,1),(2,2) gives "048".
            text.append(cell.getRow() * 3 + cell.getColumn());
        }
        return text.toString();
    }

    public void savePattern(List<LockPatternView.Cell> pattern) {
        // commit writes synchronously, so the new pattern is stored when savePattern returns.
        prefs.edit().putString("pattern", toText(pattern)).commit();
    }

    /**
     * False while no pattern is saved.
     */
    public boolean checkPattern(List<LockPatternView.Cell> pattern) {
        String saved = prefs.getString("pattern", null);
        // Order counts: "048" does not match "840".
        return saved != null && saved.equals(toText(pattern));
    }
}
