/*
 * Feeds the bank list from a FinanceBankProvider instead of the adapter's own item list. Count and
 * rows both come from the provider's flat layout, where each letter section is one header row
 * followed by its banks. Each row is a FinanceBankListItemView that acts as either a bank row or a
 * section header. Header positions report as disabled, so they take no clicks.
 */
package cn.torvarex.wealths.finance;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseListAdapter;
import cn.torvarex.modal.KPFinanceBank;
import cn.torvarex.wealths.housefund.IndexSection;

public class FinanceBankAdapter extends BaseListAdapter<Object> {

    private Context context2;

    private FinanceBankProvider provider;


    public FinanceBankAdapter(Context context) {
        super(context);
        context2 = context;
    }

    public void setProvider(FinanceBankProvider provider) {
        this.provider = provider;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // This is 0 until setProvider is called, so no rows are requested before then.
        return this.provider != null ? this.provider.getTotalCount2() : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.provider != null ? this.provider.getItemAt(position) : null;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        View rv;
        if (convertView == null) {
            rv = new FinanceBankListItemView(this.context);
        } else {
            rv = convertView;
        }
        // The provider is used without a null check; this is safe because getCount returns 0
        // without a provider, so getView is not reached.
        Object entry = this.provider.getItemAt(position);
        // Bank rows hide the divider only on the last position of the whole list.
        if (entry != null && entry instanceof KPFinanceBank) {
            KPFinanceBank item = (KPFinanceBank) entry;
            ((FinanceBankListItemView) rv).setBank(item);
            ((FinanceBankListItemView) rv).setShowLine(position != this.getCount() - 1);
        }
        // Header rows get the section letter and the title_gap background color.
        if (entry != null && entry instanceof IndexSection) {
            IndexSection theEntry = (IndexSection) entry;
            ((FinanceBankListItemView) rv).setSearchIndex(theEntry);
            ((FinanceBankListItemView) rv).setBackgroundColor(context2.getResources().getColor(R.color.title_gap));
        }

        return rv;
    }

    @Override
    public boolean isEnabled(int position) {
        // Disabled IndexSection rows keep clicks from handing a header object to
        // BankItemClickListener.
        return this.provider != null && !(this.provider.getItemAt(position) instanceof IndexSection);
    }
}
