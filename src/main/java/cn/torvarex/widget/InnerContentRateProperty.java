/*
 * Adapts ShSwitchView's inner content rate to android.util.Property so an animator can read and
 * write it as a Float. get and set cast the target to ShSwitchView, so any other object throws
 * ClassCastException.
 */
package cn.torvarex.widget;

import android.util.Property;

class InnerContentRateProperty extends Property {
    final ShSwitchView switchView;

    InnerContentRateProperty(ShSwitchView view, Class type, String name) {
        super(type, name);
        this.switchView = view;
    }

    public Float readValue(ShSwitchView view) {
        return view.getInnerContentRate();
    }

    public void writeValue(ShSwitchView view, Float value) {
        view.setInnerContentRate(value.floatValue());
    }

    @Override
    public Object get(Object object) {
        return this.readValue((ShSwitchView)object);
    }

    @Override
    public void set(Object object, Object value) {
        this.writeValue((ShSwitchView)object, (Float)value);
    }
}
