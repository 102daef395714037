/*
 * The contract for a wealth form field: its right EditText, a submit value, and
 * setUIAndSubmitData, which sets the shown text and the submit value together.
 */
package cn.torvarex.wealths;

import android.widget.EditText;

public abstract interface WealthItemInput
{
  public abstract EditText getRightEditText();

  public abstract Object getSumbmitValue();

  public abstract void setSumbmitValue(Object paramObject);

  public abstract void setUIAndSubmitData(String paramString, boolean paramBoolean, Object paramObject);
}
