package com.fenrafen.bilibili.app.dynamic.v1;

/**
 * Protobuf type {@code com.fenrafen.bilibili.app.dynamic.v1.Module}
 */
public final class Module extends
    com.google.protobuf.GeneratedMessageLite<
        Module, Module.Builder> implements
    // @@protoc_insertion_point(message_implements:com.fenrafen.bilibili.app.dynamic.v1.Module)
    ModuleOrBuilder {
  private Module() {
    moduleType_ = "";
  }
  private int moduleItemCase_ = 0;
  private java.lang.Object moduleItem_;
  public enum ModuleItemCase {
    MODULE_FOLD(2),
    MODULE_AUTHOR(3),
    MODULE_DYNAMIC(4),
    MODULE_STATE(5),
    MODULE_FORWARD(6),
    MODULE_EXTEND(7),
    MODULE_DISPUTE(8),
    MODULE_DESC(9),
    MODULE_LIKEUSER(10),
    MODULE_UPLIST(11),
    MODULE_FOLLOWLIST(12),
    MODULEITEM_NOT_SET(0);
    private final int value;
    private ModuleItemCase(int value) {
      this.value = value;
    }
    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static ModuleItemCase valueOf(int value) {
      return forNumber(value);
    }

    public static ModuleItemCase forNumber(int value) {
      switch (value) {
        case 2: return MODULE_FOLD;
        case 3: return MODULE_AUTHOR;
        case 4: return MODULE_DYNAMIC;
        case 5: return MODULE_STATE;
        case 6: return MODULE_FORWARD;
        case 7: return MODULE_EXTEND;
        case 8: return MODULE_DISPUTE;
        case 9: return MODULE_DESC;
        case 10: return MODULE_LIKEUSER;
        case 11: return MODULE_UPLIST;
        case 12: return MODULE_FOLLOWLIST;
        case 0: return MODULEITEM_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  @java.lang.Override
  public ModuleItemCase
      getModuleItemCase() {
    return ModuleItemCase.forNumber(
        moduleItemCase_);
  }

  private void clearModuleItem() {
    moduleItemCase_ = 0;
    moduleItem_ = null;
  }

  public static final int MODULE_FOLD_FIELD_NUMBER = 2;
  /**
   * <pre>
   * module fold
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleFold module_fold = 2;</code>
   */
  @java.lang.Override
  public boolean hasModuleFold() {
    return moduleItemCase_ == 2;
  }
  /**
   * <pre>
   * module fold
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleFold module_fold = 2;</code>
   */
  @java.lang.Override
  public com.fenrafen.bilibili.app.dynamic.v1.ModuleFold getModuleFold() {
    if (moduleItemCase_ == 2) {
       return (com.fenrafen.bilibili.app.dynamic.v1.ModuleFold) moduleItem_;
    }
    return com.fenrafen.bilibili.app.dynamic.v1.ModuleFold.getDefaultInstance();
  }
  /**
   * <pre>
   * module fold
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleFold module_fold = 2;</code>
   */
  private void setModuleFold(com.fenrafen.bilibili.app.dynamic.v1.ModuleFold value) {
    value.getClass();
  moduleItem_ = value;
    moduleItemCase_ = 2;
  }
  /**
   * <pre>
   * module fold
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleFold module_fold = 2;</code>
   */
  @SuppressWarnings("unused")
  private void mergeModuleFold(com.fenrafen.bilibili.app.dynamic.v1.ModuleFold value) {
    value.getClass();
  if (moduleItemCase_ == 2 &&
        moduleItem_ != com.fenrafen.bilibili.app.dynamic.v1.ModuleFold.getDefaultInstance()) {
      moduleItem_ = com.fenrafen.bilibili.app.dynamic.v1.ModuleFold.newBuilder((com.fenrafen.bilibili.app.dynamic.v1.ModuleFold) moduleItem_)
          .mergeFrom(value).buildPartial();
    } else {
      moduleItem_ = value;
    }
    moduleItemCase_ = 2;
  }
  /**
   * <pre>
   * module fold
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleFold module_fold = 2;</code>
   */
  private void clearModuleFold() {
    if (moduleItemCase_ == 2) {
      moduleItemCase_ = 0;
      moduleItem_ = null;
    }
  }

  public static final int MODULE_AUTHOR_FIELD_NUMBER = 3;
  /**
   * <pre>
   * module author
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleAuthor module_author = 3;</code>
   */
  @java.lang.Override
  public boolean hasModuleAuthor() {
    return moduleItemCase_ == 3;
  }
  /**
   * <pre>
   * module author
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleAuthor module_author = 3;</code>
   */
  @java.lang.Override
  public com.fenrafen.bilibili.app.dynamic.v1.ModuleAuthor getModuleAuthor() {
    if (moduleItemCase_ == 3) {
       return (com.fenrafen.bilibili.app.dynamic.v1.ModuleAuthor) moduleItem_;
    }
    return com.fenrafen.bilibili.app.dynamic.v1.ModuleAuthor.getDefaultInstance();
  }
  /**
   * <pre>
   * module author
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleAuthor module_author = 3;</code>
   */
  private void setModuleAuthor(com.fenrafen.bilibili.app.dynamic.v1.ModuleAuthor value) {
    value.getClass();
  moduleItem_ = value;
    moduleItemCase_ = 3;
  }
  /**
   * <pre>
   * module author
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleAuthor module_author = 3;</code>
   */
  @SuppressWarnings("unused")
  private void mergeModuleAuthor(com.fenrafen.bilibili.app.dynamic.v1.ModuleAuthor value) {
    value.getClass();
  if (moduleItemCase_ == 3 &&
        moduleItem_ != com.fenrafen.bilibili.app.dynamic.v1.ModuleAuthor.getDefaultInstance()) {
      moduleItem_ = com.fenrafen.bilibili.app.dynamic.v1.ModuleAuthor.newBuilder((com.fenrafen.bilibili.app.dynamic.v1.ModuleAuthor) moduleItem_)
          .mergeFrom(value).buildPartial();
    } else {
      moduleItem_ = value;
    }
    moduleItemCase_ = 3;
  }
  /**
   * <pre>
   * module author
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleAuthor module_author = 3;</code>
   */
  private void clearModuleAuthor() {
    if (moduleItemCase_ == 3) {
      moduleItemCase_ = 0;
      moduleItem_ = null;
    }
  }

  public static final int MODULE_DYNAMIC_FIELD_NUMBER = 4;
  /**
   * <pre>
   * module dynamic
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleDynamic module_dynamic = 4;</code>
   */
  @java.lang.Override
  public boolean hasModuleDynamic() {
    return moduleItemCase_ == 4;
  }
  /**
   * <pre>
   * module dynamic
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleDynamic module_dynamic = 4;</code>
   */
  @java.lang.Override
  public com.fenrafen.bilibili.app.dynamic.v1.ModuleDynamic getModuleDynamic() {
    if (moduleItemCase_ == 4) {
       return (com.fenrafen.bilibili.app.dynamic.v1.ModuleDynamic) moduleItem_;
    }
    return com.fenrafen.bilibili.app.dynamic.v1.ModuleDynamic.getDefaultInstance();
  }
  /**
   * <pre>
   * module dynamic
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleDynamic module_dynamic = 4;</code>
   */
  private void setModuleDynamic(com.fenrafen.bilibili.app.dynamic.v1.ModuleDynamic value) {
    value.getClass();
  moduleItem_ = value;
    moduleItemCase_ = 4;
  }
  /**
   * <pre>
   * module dynamic
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleDynamic module_dynamic = 4;</code>
   */
  @SuppressWarnings("unused")
  private void mergeModuleDynamic(com.fenrafen.bilibili.app.dynamic.v1.ModuleDynamic value) {
    value.getClass();
  if (moduleItemCase_ == 4 &&
        moduleItem_ != com.fenrafen.bilibili.app.dynamic.v1.ModuleDynamic.getDefaultInstance()) {
      moduleItem_ = com.fenrafen.bilibili.app.dynamic.v1.ModuleDynamic.newBuilder((com.fenrafen.bilibili.app.dynamic.v1.ModuleDynamic) moduleItem_)
          .mergeFrom(value).buildPartial();
    } else {
      moduleItem_ = value;
    }
    moduleItemCase_ = 4;
  }
  /**
   * <pre>
   * module dynamic
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleDynamic module_dynamic = 4;</code>
   */
  private void clearModuleDynamic() {
    if (moduleItemCase_ == 4) {
      moduleItemCase_ = 0;
      moduleItem_ = null;
    }
  }

  public static final int MODULE_STATE_FIELD_NUMBER = 5;
  /**
   * <pre>
   * module state
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleState module_state = 5;</code>
   */
  @java.lang.Override
  public boolean hasModuleState() {
    return moduleItemCase_ == 5;
  }
  /**
   * <pre>
   * module state
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleState module_state = 5;</code>
   */
  @java.lang.Override
  public com.fenrafen.bilibili.app.dynamic.v1.ModuleState getModuleState() {
    if (moduleItemCase_ == 5) {
       return (com.fenrafen.bilibili.app.dynamic.v1.ModuleState) moduleItem_;
    }
    return com.fenrafen.bilibili.app.dynamic.v1.ModuleState.getDefaultInstance();
  }
  /**
   * <pre>
   * module state
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleState module_state = 5;</code>
   */
  private void setModuleState(com.fenrafen.bilibili.app.dynamic.v1.ModuleState value) {
    value.getClass();
  moduleItem_ = value;
    moduleItemCase_ = 5;
  }
  /**
   * <pre>
   * module state
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleState module_state = 5;</code>
   */
  @SuppressWarnings("unused")
  private void mergeModuleState(com.fenrafen.bilibili.app.dynamic.v1.ModuleState value) {
    value.getClass();
  if (moduleItemCase_ == 5 &&
        moduleItem_ != com.fenrafen.bilibili.app.dynamic.v1.ModuleState.getDefaultInstance()) {
      moduleItem_ = com.fenrafen.bilibili.app.dynamic.v1.ModuleState.newBuilder((com.fenrafen.bilibili.app.dynamic.v1.ModuleState) moduleItem_)
          .mergeFrom(value).buildPartial();
    } else {
      moduleItem_ = value;
    }
    moduleItemCase_ = 5;
  }
  /**
   * <pre>
   * module state
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleState module_state = 5;</code>
   */
  private void clearModuleState() {
    if (moduleItemCase_ == 5) {
      moduleItemCase_ = 0;
      moduleItem_ = null;
    }
  }

  public static final int MODULE_FORWARD_FIELD_NUMBER = 6;
  /**
   * <pre>
   * module forward
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleForward module_forward = 6;</code>
   */
  @java.lang.Override
  public boolean hasModuleForward() {
    return moduleItemCase_ == 6;
  }
  /**
   * <pre>
   * module forward
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleForward module_forward = 6;</code>
   */
  @java.lang.Override
  public com.fenrafen.bilibili.app.dynamic.v1.ModuleForward getModuleForward() {
    if (moduleItemCase_ == 6) {
       return (com.fenrafen.bilibili.app.dynamic.v1.ModuleForward) moduleItem_;
    }
    return com.fenrafen.bilibili.app.dynamic.v1.ModuleForward.getDefaultInstance();
  }
  /**
   * <pre>
   * module forward
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleForward module_forward = 6;</code>
   */
  private void setModuleForward(com.fenrafen.bilibili.app.dynamic.v1.ModuleForward value) {
    value.getClass();
  moduleItem_ = value;
    moduleItemCase_ = 6;
  }
  /**
   * <pre>
   * module forward
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleForward module_forward = 6;</code>
   */
  @SuppressWarnings("unused")
  private void mergeModuleForward(com.fenrafen.bilibili.app.dynamic.v1.ModuleForward value) {
    value.getClass();
  if (moduleItemCase_ == 6 &&
        moduleItem_ != com.fenrafen.bilibili.app.dynamic.v1.ModuleForward.getDefaultInstance()) {
      moduleItem_ = com.fenrafen.bilibili.app.dynamic.v1.ModuleForward.newBuilder((com.fenrafen.bilibili.app.dynamic.v1.ModuleForward) moduleItem_)
          .mergeFrom(value).buildPartial();
    } else {
      moduleItem_ = value;
    }
    moduleItemCase_ = 6;
  }
  /**
   * <pre>
   * module forward
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleForward module_forward = 6;</code>
   */
  private void clearModuleForward() {
    if (moduleItemCase_ == 6) {
      moduleItemCase_ = 0;
      moduleItem_ = null;
    }
  }

  public static final int MODULE_EXTEND_FIELD_NUMBER = 7;
  /**
   * <pre>
   * module extend
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleExtend module_extend = 7;</code>
   */
  @java.lang.Override
  public boolean hasModuleExtend() {
    return moduleItemCase_ == 7;
  }
  /**
   * <pre>
   * module extend
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleExtend module_extend = 7;</code>
   */
  @java.lang.Override
  public com.fenrafen.bilibili.app.dynamic.v1.ModuleExtend getModuleExtend() {
    if (moduleItemCase_ == 7) {
       return (com.fenrafen.bilibili.app.dynamic.v1.ModuleExtend) moduleItem_;
    }
    return com.fenrafen.bilibili.app.dynamic.v1.ModuleExtend.getDefaultInstance();
  }
  /**
   * <pre>
   * module extend
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleExtend module_extend = 7;</code>
   */
  private void setModuleExtend(com.fenrafen.bilibili.app.dynamic.v1.ModuleExtend value) {
    value.getClass();
  moduleItem_ = value;
    moduleItemCase_ = 7;
  }
  /**
   * <pre>
   * module extend
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleExtend module_extend = 7;</code>
   */
  @SuppressWarnings("unused")
  private void mergeModuleExtend(com.fenrafen.bilibili.app.dynamic.v1.ModuleExtend value) {
    value.getClass();
  if (moduleItemCase_ == 7 &&
        moduleItem_ != com.fenrafen.bilibili.app.dynamic.v1.ModuleExtend.getDefaultInstance()) {
      moduleItem_ = com.fenrafen.bilibili.app.dynamic.v1.ModuleExtend.newBuilder((com.fenrafen.bilibili.app.dynamic.v1.ModuleExtend) moduleItem_)
          .mergeFrom(value).buildPartial();
    } else {
      moduleItem_ = value;
    }
    moduleItemCase_ = 7;
  }
  /**
   * <pre>
   * module extend
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleExtend module_extend = 7;</code>
   */
  private void clearModuleExtend() {
    if (moduleItemCase_ == 7) {
      moduleItemCase_ = 0;
      moduleItem_ = null;
    }
  }

  public static final int MODULE_DISPUTE_FIELD_NUMBER = 8;
  /**
   * <pre>
   * module dispute
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleDispute module_dispute = 8;</code>
   */
  @java.lang.Override
  public boolean hasModuleDispute() {
    return moduleItemCase_ == 8;
  }
  /**
   * <pre>
   * module dispute
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleDispute module_dispute = 8;</code>
   */
  @java.lang.Override
  public com.fenrafen.bilibili.app.dynamic.v1.ModuleDispute getModuleDispute() {
    if (moduleItemCase_ == 8) {
       return (com.fenrafen.bilibili.app.dynamic.v1.ModuleDispute) moduleItem_;
    }
    return com.fenrafen.bilibili.app.dynamic.v1.ModuleDispute.getDefaultInstance();
  }
  /**
   * <pre>
   * module dispute
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleDispute module_dispute = 8;</code>
   */
  private void setModuleDispute(com.fenrafen.bilibili.app.dynamic.v1.ModuleDispute value) {
    value.getClass();
  moduleItem_ = value;
    moduleItemCase_ = 8;
  }
  /**
   * <pre>
   * module dispute
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleDispute module_dispute = 8;</code>
   */
  @SuppressWarnings("unused")
  private void mergeModuleDispute(com.fenrafen.bilibili.app.dynamic.v1.ModuleDispute value) {
    value.getClass();
  if (moduleItemCase_ == 8 &&
        moduleItem_ != com.fenrafen.bilibili.app.dynamic.v1.ModuleDispute.getDefaultInstance()) {
      moduleItem_ = com.fenrafen.bilibili.app.dynamic.v1.ModuleDispute.newBuilder((com.fenrafen.bilibili.app.dynamic.v1.ModuleDispute) moduleItem_)
          .mergeFrom(value).buildPartial();
    } else {
      moduleItem_ = value;
    }
    moduleItemCase_ = 8;
  }
  /**
   * <pre>
   * module dispute
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleDispute module_dispute = 8;</code>
   */
  private void clearModuleDispute() {
    if (moduleItemCase_ == 8) {
      moduleItemCase_ = 0;
      moduleItem_ = null;
    }
  }

  public static final int MODULE_DESC_FIELD_NUMBER = 9;
  /**
   * <pre>
   * module desc
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleDesc module_desc = 9;</code>
   */
  @java.lang.Override
  public boolean hasModuleDesc() {
    return moduleItemCase_ == 9;
  }
  /**
   * <pre>
   * module desc
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleDesc module_desc = 9;</code>
   */
  @java.lang.Override
  public com.fenrafen.bilibili.app.dynamic.v1.ModuleDesc getModuleDesc() {
    if (moduleItemCase_ == 9) {
       return (com.fenrafen.bilibili.app.dynamic.v1.ModuleDesc) moduleItem_;
    }
    return com.fenrafen.bilibili.app.dynamic.v1.ModuleDesc.getDefaultInstance();
  }
  /**
   * <pre>
   * module desc
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleDesc module_desc = 9;</code>
   */
  private void setModuleDesc(com.fenrafen.bilibili.app.dynamic.v1.ModuleDesc value) {
    value.getClass();
  moduleItem_ = value;
    moduleItemCase_ = 9;
  }
  /**
   * <pre>
   * module desc
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleDesc module_desc = 9;</code>
   */
  @SuppressWarnings("unused")
  private void mergeModuleDesc(com.fenrafen.bilibili.app.dynamic.v1.ModuleDesc value) {
    value.getClass();
  if (moduleItemCase_ == 9 &&
        moduleItem_ != com.fenrafen.bilibili.app.dynamic.v1.ModuleDesc.getDefaultInstance()) {
      moduleItem_ = com.fenrafen.bilibili.app.dynamic.v1.ModuleDesc.newBuilder((com.fenrafen.bilibili.app.dynamic.v1.ModuleDesc) moduleItem_)
          .mergeFrom(value).buildPartial();
    } else {
      moduleItem_ = value;
    }
    moduleItemCase_ = 9;
  }
  /**
   * <pre>
   * module desc
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleDesc module_desc = 9;</code>
   */
  private void clearModuleDesc() {
    if (moduleItemCase_ == 9) {
      moduleItemCase_ = 0;
      moduleItem_ = null;
    }
  }

  public static final int MODULE_LIKEUSER_FIELD_NUMBER = 10;
  /**
   * <pre>
   * module likeuser
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleLikeUser module_likeuser = 10;</code>
   */
  @java.lang.Override
  public boolean hasModuleLikeUser() {
    return moduleItemCase_ == 10;
  }
  /**
   * <pre>
   * module likeuser
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleLikeUser module_likeuser = 10;</code>
   */
  @java.lang.Override
  public com.fenrafen.bilibili.app.dynamic.v1.ModuleLikeUser getModuleLikeUser() {
    if (moduleItemCase_ == 10) {
       return (com.fenrafen.bilibili.app.dynamic.v1.ModuleLikeUser) moduleItem_;
    }
    return com.fenrafen.bilibili.app.dynamic.v1.ModuleLikeUser.getDefaultInstance();
  }
  /**
   * <pre>
   * module likeuser
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleLikeUser module_likeuser = 10;</code>
   */
  private void setModuleLikeUser(com.fenrafen.bilibili.app.dynamic.v1.ModuleLikeUser value) {
    value.getClass();
  moduleItem_ = value;
    moduleItemCase_ = 10;
  }
  /**
   * <pre>
   * module likeuser
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleLikeUser module_likeuser = 10;</code>
   */
  @SuppressWarnings("unused")
  private void mergeModuleLikeUser(com.fenrafen.bilibili.app.dynamic.v1.ModuleLikeUser value) {
    value.getClass();
  if (moduleItemCase_ == 10 &&
        moduleItem_ != com.fenrafen.bilibili.app.dynamic.v1.ModuleLikeUser.getDefaultInstance()) {
      moduleItem_ = com.fenrafen.bilibili.app.dynamic.v1.ModuleLikeUser.newBuilder((com.fenrafen.bilibili.app.dynamic.v1.ModuleLikeUser) moduleItem_)
          .mergeFrom(value).buildPartial();
    } else {
      moduleItem_ = value;
    }
    moduleItemCase_ = 10;
  }
  /**
   * <pre>
   * module likeuser
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleLikeUser module_likeuser = 10;</code>
   */
  private void clearModuleLikeUser() {
    if (moduleItemCase_ == 10) {
      moduleItemCase_ = 0;
      moduleItem_ = null;
    }
  }

  public static final int MODULE_UPLIST_FIELD_NUMBER = 11;
  /**
   * <pre>
   * UP列表
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleDynUpList module_uplist = 11;</code>
   */
  @java.lang.Override
  public boolean hasModuleUpList() {
    return moduleItemCase_ == 11;
  }
  /**
   * <pre>
   * UP列表
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleDynUpList module_uplist = 11;</code>
   */
  @java.lang.Override
  public com.fenrafen.bilibili.app.dynamic.v1.ModuleDynUpList getModuleUpList() {
    if (moduleItemCase_ == 11) {
       return (com.fenrafen.bilibili.app.dynamic.v1.ModuleDynUpList) moduleItem_;
    }
    return com.fenrafen.bilibili.app.dynamic.v1.ModuleDynUpList.getDefaultInstance();
  }
  /**
   * <pre>
   * UP列表
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleDynUpList module_uplist = 11;</code>
   */
  private void setModuleUpList(com.fenrafen.bilibili.app.dynamic.v1.ModuleDynUpList value) {
    value.getClass();
  moduleItem_ = value;
    moduleItemCase_ = 11;
  }
  /**
   * <pre>
   * UP列表
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleDynUpList module_uplist = 11;</code>
   */
  @SuppressWarnings("unused")
  private void mergeModuleUpList(com.fenrafen.bilibili.app.dynamic.v1.ModuleDynUpList value) {
    value.getClass();
  if (moduleItemCase_ == 11 &&
        moduleItem_ != com.fenrafen.bilibili.app.dynamic.v1.ModuleDynUpList.getDefaultInstance()) {
      moduleItem_ = com.fenrafen.bilibili.app.dynamic.v1.ModuleDynUpList.newBuilder((com.fenrafen.bilibili.app.dynamic.v1.ModuleDynUpList) moduleItem_)
          .mergeFrom(value).buildPartial();
    } else {
      moduleItem_ = value;
    }
    moduleItemCase_ = 11;
  }
  /**
   * <pre>
   * UP列表
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleDynUpList module_uplist = 11;</code>
   */
  private void clearModuleUpList() {
    if (moduleItemCase_ == 11) {
      moduleItemCase_ = 0;
      moduleItem_ = null;
    }
  }

  public static final int MODULE_FOLLOWLIST_FIELD_NUMBER = 12;
  /**
   * <pre>
   * 关注列表
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleFollowList module_followlist = 12;</code>
   */
  @java.lang.Override
  public boolean hasModuleFollowList() {
    return moduleItemCase_ == 12;
  }
  /**
   * <pre>
   * 关注列表
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleFollowList module_followlist = 12;</code>
   */
  @java.lang.Override
  public com.fenrafen.bilibili.app.dynamic.v1.ModuleFollowList getModuleFollowList() {
    if (moduleItemCase_ == 12) {
       return (com.fenrafen.bilibili.app.dynamic.v1.ModuleFollowList) moduleItem_;
    }
    return com.fenrafen.bilibili.app.dynamic.v1.ModuleFollowList.getDefaultInstance();
  }
  /**
   * <pre>
   * 关注列表
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleFollowList module_followlist = 12;</code>
   */
  private void setModuleFollowList(com.fenrafen.bilibili.app.dynamic.v1.ModuleFollowList value) {
    value.getClass();
  moduleItem_ = value;
    moduleItemCase_ = 12;
  }
  /**
   * <pre>
   * 关注列表
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleFollowList module_followlist = 12;</code>
   */
  @SuppressWarnings("unused")
  private void mergeModuleFollowList(com.fenrafen.bilibili.app.dynamic.v1.ModuleFollowList value) {
    value.getClass();
  if (moduleItemCase_ == 12 &&
        moduleItem_ != com.fenrafen.bilibili.app.dynamic.v1.ModuleFollowList.getDefaultInstance()) {
      moduleItem_ = com.fenrafen.bilibili.app.dynamic.v1.ModuleFollowList.newBuilder((com.fenrafen.bilibili.app.dynamic.v1.ModuleFollowList) moduleItem_)
          .mergeFrom(value).buildPartial();
    } else {
      moduleItem_ = value;
    }
    moduleItemCase_ = 12;
  }
  /**
   * <pre>
   * 关注列表
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.ModuleFollowList module_followlist = 12;</code>
   */
  private void clearModuleFollowList() {
    if (moduleItemCase_ == 12) {
      moduleItemCase_ = 0;
      moduleItem_ = null;
    }
  }

  public static final int MODULE_TYPE_FIELD_NUMBER = 1;
  private java.lang.String moduleType_;
  /**
   * <pre>
   * module type
   * </pre>
   *
   * <code>string module_type = 1;</code>
   * @return The moduleType.
   */
  @java.lang.Override
  public java.lang.String getModuleType() {
    return moduleType_;
  }
  /**
   * <pre>
   * module type
   * </pre>
   *
   * <code>string module_type = 1;</code>
   * @return The bytes for moduleType.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getModuleTypeBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(moduleType_);
  }
  /**
   * <pre>
   * module type
   * </pre>
   *
   * <code>string module_type = 1;</code>
   * @param value The moduleType to set.
   */
  private void setModuleType(
      java.lang.String value) {
    value.getClass();
  
    moduleType_ = value;
  }
  /**
   * <pre>
   * module type
   * </pre>
   *
   * <code>string module_type = 1;</code>
   */
  private void clearModuleType() {
    
    moduleType_ = getDefaultInstance().getModuleType();
  }
  /**
   * <pre>
   * module type
   * </pre>
   *
   * <code>string module_type = 1;</code>
   * @param value The bytes for moduleType to set.
   */
  private void setModuleTypeBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    moduleType_ = value.toStringUtf8();
    
  }

  public static com.fenrafen.bilibili.app.dynamic.v1.Module parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.fenrafen.bilibili.app.dynamic.v1.Module parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.fenrafen.bilibili.app.dynamic.v1.Module parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.fenrafen.bilibili.app.dynamic.v1.Module parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.fenrafen.bilibili.app.dynamic.v1.Module parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.fenrafen.bilibili.app.dynamic.v1.Module parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.fenrafen.bilibili.app.dynamic.v1.Module parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.fenrafen.bilibili.app.dynamic.v1.Module parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.fenrafen.bilibili.app.dynamic.v1.Module parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.fenrafen.bilibili.app.dynamic.v1.Module parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.fenrafen.bilibili.app.dynamic.v1.Module parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.fenrafen.bilibili.app.dynamic.v1.Module parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.fenrafen.bilibili.app.dynamic.v1.Module prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code com.fenrafen.bilibili.app.dynamic.v1.Module}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.fenrafen.bilibili.app.dynamic.v1.Module, Builder> implements
      // @@protoc_insertion_point(builder_implements:com.fenrafen.bilibili.app.dynamic.v1.Module)
      com.fenrafen.bilibili.app.dynamic.v1.ModuleOrBuilder {
    // Construct using com.fenrafen.bilibili.app.dynamic.v1.Module.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    @java.lang.Override
    public ModuleItemCase
        getModuleItemCase() {
      return instance.getModuleItemCase();
    }

    public Builder clearModuleItem() {
      copyOnWrite();
      instance.clearModuleItem();
      return this;
    }


    /**
     * <pre>
     * module fold
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleFold module_fold = 2;</code>
     */
    @java.lang.Override
    public boolean hasModuleFold() {
      return instance.hasModuleFold();
    }
    /**
     * <pre>
     * module fold
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleFold module_fold = 2;</code>
     */
    @java.lang.Override
    public com.fenrafen.bilibili.app.dynamic.v1.ModuleFold getModuleFold() {
      return instance.getModuleFold();
    }
    /**
     * <pre>
     * module fold
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleFold module_fold = 2;</code>
     */
    public Builder setModuleFold(com.fenrafen.bilibili.app.dynamic.v1.ModuleFold value) {
      copyOnWrite();
      instance.setModuleFold(value);
      return this;
      }
    /**
     * <pre>
     * module fold
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleFold module_fold = 2;</code>
     */
    public Builder setModuleFold(
        com.fenrafen.bilibili.app.dynamic.v1.ModuleFold.Builder builderForValue) {
      copyOnWrite();
      instance.setModuleFold(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * module fold
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleFold module_fold = 2;</code>
     */
    public Builder mergeModuleFold(com.fenrafen.bilibili.app.dynamic.v1.ModuleFold value) {
      copyOnWrite();
      instance.mergeModuleFold(value);
      return this;
    }
    /**
     * <pre>
     * module fold
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleFold module_fold = 2;</code>
     */
    public Builder clearModuleFold() {
      copyOnWrite();
      instance.clearModuleFold();
      return this;
    }

    /**
     * <pre>
     * module author
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleAuthor module_author = 3;</code>
     */
    @java.lang.Override
    public boolean hasModuleAuthor() {
      return instance.hasModuleAuthor();
    }
    /**
     * <pre>
     * module author
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleAuthor module_author = 3;</code>
     */
    @java.lang.Override
    public com.fenrafen.bilibili.app.dynamic.v1.ModuleAuthor getModuleAuthor() {
      return instance.getModuleAuthor();
    }
    /**
     * <pre>
     * module author
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleAuthor module_author = 3;</code>
     */
    public Builder setModuleAuthor(com.fenrafen.bilibili.app.dynamic.v1.ModuleAuthor value) {
      copyOnWrite();
      instance.setModuleAuthor(value);
      return this;
      }
    /**
     * <pre>
     * module author
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleAuthor module_author = 3;</code>
     */
    public Builder setModuleAuthor(
        com.fenrafen.bilibili.app.dynamic.v1.ModuleAuthor.Builder builderForValue) {
      copyOnWrite();
      instance.setModuleAuthor(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * module author
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleAuthor module_author = 3;</code>
     */
    public Builder mergeModuleAuthor(com.fenrafen.bilibili.app.dynamic.v1.ModuleAuthor value) {
      copyOnWrite();
      instance.mergeModuleAuthor(value);
      return this;
    }
    /**
     * <pre>
     * module author
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleAuthor module_author = 3;</code>
     */
    public Builder clearModuleAuthor() {
      copyOnWrite();
      instance.clearModuleAuthor();
      return this;
    }

    /**
     * <pre>
     * module dynamic
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleDynamic module_dynamic = 4;</code>
     */
    @java.lang.Override
    public boolean hasModuleDynamic() {
      return instance.hasModuleDynamic();
    }
    /**
     * <pre>
     * module dynamic
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleDynamic module_dynamic = 4;</code>
     */
    @java.lang.Override
    public com.fenrafen.bilibili.app.dynamic.v1.ModuleDynamic getModuleDynamic() {
      return instance.getModuleDynamic();
    }
    /**
     * <pre>
     * module dynamic
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleDynamic module_dynamic = 4;</code>
     */
    public Builder setModuleDynamic(com.fenrafen.bilibili.app.dynamic.v1.ModuleDynamic value) {
      copyOnWrite();
      instance.setModuleDynamic(value);
      return this;
      }
    /**
     * <pre>
     * module dynamic
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleDynamic module_dynamic = 4;</code>
     */
    public Builder setModuleDynamic(
        com.fenrafen.bilibili.app.dynamic.v1.ModuleDynamic.Builder builderForValue) {
      copyOnWrite();
      instance.setModuleDynamic(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * module dynamic
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleDynamic module_dynamic = 4;</code>
     */
    public Builder mergeModuleDynamic(com.fenrafen.bilibili.app.dynamic.v1.ModuleDynamic value) {
      copyOnWrite();
      instance.mergeModuleDynamic(value);
      return this;
    }
    /**
     * <pre>
     * module dynamic
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleDynamic module_dynamic = 4;</code>
     */
    public Builder clearModuleDynamic() {
      copyOnWrite();
      instance.clearModuleDynamic();
      return this;
    }

    /**
     * <pre>
     * module state
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleState module_state = 5;</code>
     */
    @java.lang.Override
    public boolean hasModuleState() {
      return instance.hasModuleState();
    }
    /**
     * <pre>
     * module state
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleState module_state = 5;</code>
     */
    @java.lang.Override
    public com.fenrafen.bilibili.app.dynamic.v1.ModuleState getModuleState() {
      return instance.getModuleState();
    }
    /**
     * <pre>
     * module state
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleState module_state = 5;</code>
     */
    public Builder setModuleState(com.fenrafen.bilibili.app.dynamic.v1.ModuleState value) {
      copyOnWrite();
      instance.setModuleState(value);
      return this;
      }
    /**
     * <pre>
     * module state
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleState module_state = 5;</code>
     */
    public Builder setModuleState(
        com.fenrafen.bilibili.app.dynamic.v1.ModuleState.Builder builderForValue) {
      copyOnWrite();
      instance.setModuleState(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * module state
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleState module_state = 5;</code>
     */
    public Builder mergeModuleState(com.fenrafen.bilibili.app.dynamic.v1.ModuleState value) {
      copyOnWrite();
      instance.mergeModuleState(value);
      return this;
    }
    /**
     * <pre>
     * module state
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleState module_state = 5;</code>
     */
    public Builder clearModuleState() {
      copyOnWrite();
      instance.clearModuleState();
      return this;
    }

    /**
     * <pre>
     * module forward
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleForward module_forward = 6;</code>
     */
    @java.lang.Override
    public boolean hasModuleForward() {
      return instance.hasModuleForward();
    }
    /**
     * <pre>
     * module forward
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleForward module_forward = 6;</code>
     */
    @java.lang.Override
    public com.fenrafen.bilibili.app.dynamic.v1.ModuleForward getModuleForward() {
      return instance.getModuleForward();
    }
    /**
     * <pre>
     * module forward
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleForward module_forward = 6;</code>
     */
    public Builder setModuleForward(com.fenrafen.bilibili.app.dynamic.v1.ModuleForward value) {
      copyOnWrite();
      instance.setModuleForward(value);
      return this;
      }
    /**
     * <pre>
     * module forward
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleForward module_forward = 6;</code>
     */
    public Builder setModuleForward(
        com.fenrafen.bilibili.app.dynamic.v1.ModuleForward.Builder builderForValue) {
      copyOnWrite();
      instance.setModuleForward(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * module forward
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleForward module_forward = 6;</code>
     */
    public Builder mergeModuleForward(com.fenrafen.bilibili.app.dynamic.v1.ModuleForward value) {
      copyOnWrite();
      instance.mergeModuleForward(value);
      return this;
    }
    /**
     * <pre>
     * module forward
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleForward module_forward = 6;</code>
     */
    public Builder clearModuleForward() {
      copyOnWrite();
      instance.clearModuleForward();
      return this;
    }

    /**
     * <pre>
     * module extend
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleExtend module_extend = 7;</code>
     */
    @java.lang.Override
    public boolean hasModuleExtend() {
      return instance.hasModuleExtend();
    }
    /**
     * <pre>
     * module extend
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleExtend module_extend = 7;</code>
     */
    @java.lang.Override
    public com.fenrafen.bilibili.app.dynamic.v1.ModuleExtend getModuleExtend() {
      return instance.getModuleExtend();
    }
    /**
     * <pre>
     * module extend
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleExtend module_extend = 7;</code>
     */
    public Builder setModuleExtend(com.fenrafen.bilibili.app.dynamic.v1.ModuleExtend value) {
      copyOnWrite();
      instance.setModuleExtend(value);
      return this;
      }
    /**
     * <pre>
     * module extend
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleExtend module_extend = 7;</code>
     */
    public Builder setModuleExtend(
        com.fenrafen.bilibili.app.dynamic.v1.ModuleExtend.Builder builderForValue) {
      copyOnWrite();
      instance.setModuleExtend(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * module extend
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleExtend module_extend = 7;</code>
     */
    public Builder mergeModuleExtend(com.fenrafen.bilibili.app.dynamic.v1.ModuleExtend value) {
      copyOnWrite();
      instance.mergeModuleExtend(value);
      return this;
    }
    /**
     * <pre>
     * module extend
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleExtend module_extend = 7;</code>
     */
    public Builder clearModuleExtend() {
      copyOnWrite();
      instance.clearModuleExtend();
      return this;
    }

    /**
     * <pre>
     * module dispute
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleDispute module_dispute = 8;</code>
     */
    @java.lang.Override
    public boolean hasModuleDispute() {
      return instance.hasModuleDispute();
    }
    /**
     * <pre>
     * module dispute
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleDispute module_dispute = 8;</code>
     */
    @java.lang.Override
    public com.fenrafen.bilibili.app.dynamic.v1.ModuleDispute getModuleDispute() {
      return instance.getModuleDispute();
    }
    /**
     * <pre>
     * module dispute
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleDispute module_dispute = 8;</code>
     */
    public Builder setModuleDispute(com.fenrafen.bilibili.app.dynamic.v1.ModuleDispute value) {
      copyOnWrite();
      instance.setModuleDispute(value);
      return this;
      }
    /**
     * <pre>
     * module dispute
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleDispute module_dispute = 8;</code>
     */
    public Builder setModuleDispute(
        com.fenrafen.bilibili.app.dynamic.v1.ModuleDispute.Builder builderForValue) {
      copyOnWrite();
      instance.setModuleDispute(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * module dispute
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleDispute module_dispute = 8;</code>
     */
    public Builder mergeModuleDispute(com.fenrafen.bilibili.app.dynamic.v1.ModuleDispute value) {
      copyOnWrite();
      instance.mergeModuleDispute(value);
      return this;
    }
    /**
     * <pre>
     * module dispute
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleDispute module_dispute = 8;</code>
     */
    public Builder clearModuleDispute() {
      copyOnWrite();
      instance.clearModuleDispute();
      return this;
    }

    /**
     * <pre>
     * module desc
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleDesc module_desc = 9;</code>
     */
    @java.lang.Override
    public boolean hasModuleDesc() {
      return instance.hasModuleDesc();
    }
    /**
     * <pre>
     * module desc
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleDesc module_desc = 9;</code>
     */
    @java.lang.Override
    public com.fenrafen.bilibili.app.dynamic.v1.ModuleDesc getModuleDesc() {
      return instance.getModuleDesc();
    }
    /**
     * <pre>
     * module desc
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleDesc module_desc = 9;</code>
     */
    public Builder setModuleDesc(com.fenrafen.bilibili.app.dynamic.v1.ModuleDesc value) {
      copyOnWrite();
      instance.setModuleDesc(value);
      return this;
      }
    /**
     * <pre>
     * module desc
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleDesc module_desc = 9;</code>
     */
    public Builder setModuleDesc(
        com.fenrafen.bilibili.app.dynamic.v1.ModuleDesc.Builder builderForValue) {
      copyOnWrite();
      instance.setModuleDesc(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * module desc
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleDesc module_desc = 9;</code>
     */
    public Builder mergeModuleDesc(com.fenrafen.bilibili.app.dynamic.v1.ModuleDesc value) {
      copyOnWrite();
      instance.mergeModuleDesc(value);
      return this;
    }
    /**
     * <pre>
     * module desc
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleDesc module_desc = 9;</code>
     */
    public Builder clearModuleDesc() {
      copyOnWrite();
      instance.clearModuleDesc();
      return this;
    }

    /**
     * <pre>
     * module likeuser
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleLikeUser module_likeuser = 10;</code>
     */
    @java.lang.Override
    public boolean hasModuleLikeUser() {
      return instance.hasModuleLikeUser();
    }
    /**
     * <pre>
     * module likeuser
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleLikeUser module_likeuser = 10;</code>
     */
    @java.lang.Override
    public com.fenrafen.bilibili.app.dynamic.v1.ModuleLikeUser getModuleLikeUser() {
      return instance.getModuleLikeUser();
    }
    /**
     * <pre>
     * module likeuser
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleLikeUser module_likeuser = 10;</code>
     */
    public Builder setModuleLikeUser(com.fenrafen.bilibili.app.dynamic.v1.ModuleLikeUser value) {
      copyOnWrite();
      instance.setModuleLikeUser(value);
      return this;
      }
    /**
     * <pre>
     * module likeuser
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleLikeUser module_likeuser = 10;</code>
     */
    public Builder setModuleLikeUser(
        com.fenrafen.bilibili.app.dynamic.v1.ModuleLikeUser.Builder builderForValue) {
      copyOnWrite();
      instance.setModuleLikeUser(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * module likeuser
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleLikeUser module_likeuser = 10;</code>
     */
    public Builder mergeModuleLikeUser(com.fenrafen.bilibili.app.dynamic.v1.ModuleLikeUser value) {
      copyOnWrite();
      instance.mergeModuleLikeUser(value);
      return this;
    }
    /**
     * <pre>
     * module likeuser
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleLikeUser module_likeuser = 10;</code>
     */
    public Builder clearModuleLikeUser() {
      copyOnWrite();
      instance.clearModuleLikeUser();
      return this;
    }

    /**
     * <pre>
     * UP列表
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleDynUpList module_uplist = 11;</code>
     */
    @java.lang.Override
    public boolean hasModuleUpList() {
      return instance.hasModuleUpList();
    }
    /**
     * <pre>
     * UP列表
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleDynUpList module_uplist = 11;</code>
     */
    @java.lang.Override
    public com.fenrafen.bilibili.app.dynamic.v1.ModuleDynUpList getModuleUpList() {
      return instance.getModuleUpList();
    }
    /**
     * <pre>
     * UP列表
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleDynUpList module_uplist = 11;</code>
     */
    public Builder setModuleUpList(com.fenrafen.bilibili.app.dynamic.v1.ModuleDynUpList value) {
      copyOnWrite();
      instance.setModuleUpList(value);
      return this;
      }
    /**
     * <pre>
     * UP列表
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleDynUpList module_uplist = 11;</code>
     */
    public Builder setModuleUpList(
        com.fenrafen.bilibili.app.dynamic.v1.ModuleDynUpList.Builder builderForValue) {
      copyOnWrite();
      instance.setModuleUpList(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * UP列表
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleDynUpList module_uplist = 11;</code>
     */
    public Builder mergeModuleUpList(com.fenrafen.bilibili.app.dynamic.v1.ModuleDynUpList value) {
      copyOnWrite();
      instance.mergeModuleUpList(value);
      return this;
    }
    /**
     * <pre>
     * UP列表
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleDynUpList module_uplist = 11;</code>
     */
    public Builder clearModuleUpList() {
      copyOnWrite();
      instance.clearModuleUpList();
      return this;
    }

    /**
     * <pre>
     * 关注列表
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleFollowList module_followlist = 12;</code>
     */
    @java.lang.Override
    public boolean hasModuleFollowList() {
      return instance.hasModuleFollowList();
    }
    /**
     * <pre>
     * 关注列表
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleFollowList module_followlist = 12;</code>
     */
    @java.lang.Override
    public com.fenrafen.bilibili.app.dynamic.v1.ModuleFollowList getModuleFollowList() {
      return instance.getModuleFollowList();
    }
    /**
     * <pre>
     * 关注列表
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleFollowList module_followlist = 12;</code>
     */
    public Builder setModuleFollowList(com.fenrafen.bilibili.app.dynamic.v1.ModuleFollowList value) {
      copyOnWrite();
      instance.setModuleFollowList(value);
      return this;
      }
    /**
     * <pre>
     * 关注列表
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleFollowList module_followlist = 12;</code>
     */
    public Builder setModuleFollowList(
        com.fenrafen.bilibili.app.dynamic.v1.ModuleFollowList.Builder builderForValue) {
      copyOnWrite();
      instance.setModuleFollowList(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * 关注列表
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleFollowList module_followlist = 12;</code>
     */
    public Builder mergeModuleFollowList(com.fenrafen.bilibili.app.dynamic.v1.ModuleFollowList value) {
      copyOnWrite();
      instance.mergeModuleFollowList(value);
      return this;
    }
    /**
     * <pre>
     * 关注列表
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.ModuleFollowList module_followlist = 12;</code>
     */
    public Builder clearModuleFollowList() {
      copyOnWrite();
      instance.clearModuleFollowList();
      return this;
    }

    /**
     * <pre>
     * module type
     * </pre>
     *
     * <code>string module_type = 1;</code>
     * @return The moduleType.
     */
    @java.lang.Override
    public java.lang.String getModuleType() {
      return instance.getModuleType();
    }
    /**
     * <pre>
     * module type
     * </pre>
     *
     * <code>string module_type = 1;</code>
     * @return The bytes for moduleType.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getModuleTypeBytes() {
      return instance.getModuleTypeBytes();
    }
    /**
     * <pre>
     * module type
     * </pre>
     *
     * <code>string module_type = 1;</code>
     * @param value The moduleType to set.
     * @return This builder for chaining.
     */
    public Builder setModuleType(
        java.lang.String value) {
      copyOnWrite();
      instance.setModuleType(value);
      return this;
    }
    /**
     * <pre>
     * module type
     * </pre>
     *
     * <code>string module_type = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearModuleType() {
      copyOnWrite();
      instance.clearModuleType();
      return this;
    }
    /**
     * <pre>
     * module type
     * </pre>
     *
     * <code>string module_type = 1;</code>
     * @param value The bytes for moduleType to set.
     * @return This builder for chaining.
     */
    public Builder setModuleTypeBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setModuleTypeBytes(value);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.fenrafen.bilibili.app.dynamic.v1.Module)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.fenrafen.bilibili.app.dynamic.v1.Module();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "moduleItem_",
            "moduleItemCase_",
            "moduleType_",
            com.fenrafen.bilibili.app.dynamic.v1.ModuleFold.class,
            com.fenrafen.bilibili.app.dynamic.v1.ModuleAuthor.class,
            com.fenrafen.bilibili.app.dynamic.v1.ModuleDynamic.class,
            com.fenrafen.bilibili.app.dynamic.v1.ModuleState.class,
            com.fenrafen.bilibili.app.dynamic.v1.ModuleForward.class,
            com.fenrafen.bilibili.app.dynamic.v1.ModuleExtend.class,
            com.fenrafen.bilibili.app.dynamic.v1.ModuleDispute.class,
            com.fenrafen.bilibili.app.dynamic.v1.ModuleDesc.class,
            com.fenrafen.bilibili.app.dynamic.v1.ModuleLikeUser.class,
            com.fenrafen.bilibili.app.dynamic.v1.ModuleDynUpList.class,
            com.fenrafen.bilibili.app.dynamic.v1.ModuleFollowList.class,
          };
          java.lang.String info =
              "\u0000\f\u0001\u0000\u0001\f\f\u0000\u0000\u0000\u0001\u0208\u0002<\u0000\u0003" +
              "<\u0000\u0004<\u0000\u0005<\u0000\u0006<\u0000\u0007<\u0000\b<\u0000\t<\u0000\n<" +
              "\u0000\u000b<\u0000\f<\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.fenrafen.bilibili.app.dynamic.v1.Module> parser = PARSER;
        if (parser == null) {
          synchronized (com.fenrafen.bilibili.app.dynamic.v1.Module.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.fenrafen.bilibili.app.dynamic.v1.Module>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }


  // @@protoc_insertion_point(class_scope:com.fenrafen.bilibili.app.dynamic.v1.Module)
  private static final com.fenrafen.bilibili.app.dynamic.v1.Module DEFAULT_INSTANCE;
  static {
    Module defaultInstance = new Module();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      Module.class, defaultInstance);
  }

  public static com.fenrafen.bilibili.app.dynamic.v1.Module getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Module> PARSER;

  public static com.google.protobuf.Parser<Module> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
