/*
 * Holds a fixed reference to a CreditActivity, set once when the object is built.
 */
package cn.torvarex.home;

class CreditActivityHolder {
    final CreditActivity activity;

    CreditActivityHolder(CreditActivity activity) {
        this.activity = activity;
    }
}
