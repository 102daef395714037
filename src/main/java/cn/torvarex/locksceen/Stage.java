package cn.torvarex.locksceen;

/**
 * The stage of the locking pattern.
 */
public enum Stage {
    /**
     * 初始状态
     */
    Initial,
    /**
     * 需要确认
     */
    NeedToConfirm,
    /**
     * Not set by the shown listener, but treated like NeedToConfirm there: the next pattern is
     * compared with the saved one.
     */
    ConfirmWrong,

    /**
     * 第一次输入过短，提示重设
     */
    ChoiceTooShort,

    /**
     * 第一次输入有效，提示重新输入第二次。
     */
    FirstChoiceValid,
    /**
     * setStage has no branch for this stage or FirstChoiceValid's view state, so the hint and
     * pattern view keep what they showed.
     */
    ChoiceConfirmed,

    /**
     *  第一次，第二次都合法，密码不相同，要求重设密码。
     */
    ResetPwd,

}
