package com.fenrafen.bilibili.community.service.dm.v1;

import com.google.protobuf.GeneratedMessageLite;

public final class DmPlayerConfigReq extends GeneratedMessageLite<DmPlayerConfigReq, DmPlayerConfigReq.Builder>
    implements DmPlayerConfigReqOrBuilder {
  private DmPlayerConfigReq() {
  }
  public static final int TS_FIELD_NUMBER = 1;
  private long ts_;
  @java.lang.Override
  public long getTs() {
    return ts_;
  }
  private void setTs(long value) {
    
    ts_ = value;
  }
  private void clearTs() {
    
    ts_ = 0L;
  }

  public static final int SWITCH_FIELD_NUMBER = 2;
  private PlayerDanmakuSwitch switch_;
  @java.lang.Override
  public boolean hasSwitch() {
    return switch_ != null;
  }
  @java.lang.Override
  public PlayerDanmakuSwitch getSwitch() {
    return switch_ == null ? PlayerDanmakuSwitch.getDefaultInstance() : switch_;
  }
  private void setSwitch(PlayerDanmakuSwitch value) {
    value.getClass();
  switch_ = value;
    
    }
  @SuppressWarnings("ReferenceEquality")
  private void mergeSwitch(PlayerDanmakuSwitch value) {
    value.getClass();
  if (switch_ != null &&
        switch_ != PlayerDanmakuSwitch.getDefaultInstance()) {
      switch_ =
        PlayerDanmakuSwitch.newBuilder(switch_).mergeFrom(value).buildPartial();
    } else {
      switch_ = value;
    }
    
  }
  private void clearSwitch() {  switch_ = null;
    
  }

  public static final int SWITCH_SAVE_FIELD_NUMBER = 3;
  private PlayerDanmakuSwitchSave switchSave_;
  @java.lang.Override
  public boolean hasSwitchSave() {
    return switchSave_ != null;
  }
  @java.lang.Override
  public PlayerDanmakuSwitchSave getSwitchSave() {
    return switchSave_ == null ? PlayerDanmakuSwitchSave.getDefaultInstance() : switchSave_;
  }
  private void setSwitchSave(PlayerDanmakuSwitchSave value) {
    value.getClass();
  switchSave_ = value;
    
    }
  @SuppressWarnings("ReferenceEquality")
  private void mergeSwitchSave(PlayerDanmakuSwitchSave value) {
    value.getClass();
  if (switchSave_ != null &&
        switchSave_ != PlayerDanmakuSwitchSave.getDefaultInstance()) {
      switchSave_ =
        PlayerDanmakuSwitchSave.newBuilder(switchSave_).mergeFrom(value).buildPartial();
    } else {
      switchSave_ = value;
    }
    
  }
  private void clearSwitchSave() {  switchSave_ = null;
    
  }

  public static final int USE_DEFAULT_CONFIG_FIELD_NUMBER = 4;
  private PlayerDanmakuUseDefaultConfig useDefaultConfig_;
  @java.lang.Override
  public boolean hasUseDefaultConfig() {
    return useDefaultConfig_ != null;
  }
  @java.lang.Override
  public PlayerDanmakuUseDefaultConfig getUseDefaultConfig() {
    return useDefaultConfig_ == null ? PlayerDanmakuUseDefaultConfig.getDefaultInstance() : useDefaultConfig_;
  }
  private void setUseDefaultConfig(PlayerDanmakuUseDefaultConfig value) {
    value.getClass();
  useDefaultConfig_ = value;
    
    }
  @SuppressWarnings("ReferenceEquality")
  private void mergeUseDefaultConfig(PlayerDanmakuUseDefaultConfig value) {
    value.getClass();
  if (useDefaultConfig_ != null &&
        useDefaultConfig_ != PlayerDanmakuUseDefaultConfig.getDefaultInstance()) {
      useDefaultConfig_ =
        PlayerDanmakuUseDefaultConfig.newBuilder(useDefaultConfig_).mergeFrom(value).buildPartial();
    } else {
      useDefaultConfig_ = value;
    }
    
  }
  private void clearUseDefaultConfig() {  useDefaultConfig_ = null;
    
  }

  public static final int AI_RECOMMENDED_SWITCH_FIELD_NUMBER = 5;
  private PlayerDanmakuAiRecommendedSwitch aiRecommendedSwitch_;
  @java.lang.Override
  public boolean hasAiRecommendedSwitch() {
    return aiRecommendedSwitch_ != null;
  }
  @java.lang.Override
  public PlayerDanmakuAiRecommendedSwitch getAiRecommendedSwitch() {
    return aiRecommendedSwitch_ == null ? PlayerDanmakuAiRecommendedSwitch.getDefaultInstance() : aiRecommendedSwitch_;
  }
  private void setAiRecommendedSwitch(PlayerDanmakuAiRecommendedSwitch value) {
    value.getClass();
  aiRecommendedSwitch_ = value;
    
    }
  @SuppressWarnings("ReferenceEquality")
  private void mergeAiRecommendedSwitch(PlayerDanmakuAiRecommendedSwitch value) {
    value.getClass();
  if (aiRecommendedSwitch_ != null &&
        aiRecommendedSwitch_ != PlayerDanmakuAiRecommendedSwitch.getDefaultInstance()) {
      aiRecommendedSwitch_ =
        PlayerDanmakuAiRecommendedSwitch.newBuilder(aiRecommendedSwitch_).mergeFrom(value).buildPartial();
    } else {
      aiRecommendedSwitch_ = value;
    }
    
  }
  private void clearAiRecommendedSwitch() {  aiRecommendedSwitch_ = null;
    
  }

  public static final int AI_RECOMMENDED_LEVEL_FIELD_NUMBER = 6;
  private PlayerDanmakuAiRecommendedLevel aiRecommendedLevel_;
  @java.lang.Override
  public boolean hasAiRecommendedLevel() {
    return aiRecommendedLevel_ != null;
  }
  @java.lang.Override
  public PlayerDanmakuAiRecommendedLevel getAiRecommendedLevel() {
    return aiRecommendedLevel_ == null ? PlayerDanmakuAiRecommendedLevel.getDefaultInstance() : aiRecommendedLevel_;
  }
  private void setAiRecommendedLevel(PlayerDanmakuAiRecommendedLevel value) {
    value.getClass();
  aiRecommendedLevel_ = value;
    
    }
  @SuppressWarnings("ReferenceEquality")
  private void mergeAiRecommendedLevel(PlayerDanmakuAiRecommendedLevel value) {
    value.getClass();
  if (aiRecommendedLevel_ != null &&
        aiRecommendedLevel_ != PlayerDanmakuAiRecommendedLevel.getDefaultInstance()) {
      aiRecommendedLevel_ =
        PlayerDanmakuAiRecommendedLevel.newBuilder(aiRecommendedLevel_).mergeFrom(value).buildPartial();
    } else {
      aiRecommendedLevel_ = value;
    }
    
  }
  private void clearAiRecommendedLevel() {  aiRecommendedLevel_ = null;
    
  }

  public static final int BLOCKTOP_FIELD_NUMBER = 7;
  private PlayerDanmakuBlocktop blocktop_;
  @java.lang.Override
  public boolean hasBlocktop() {
    return blocktop_ != null;
  }
  @java.lang.Override
  public PlayerDanmakuBlocktop getBlocktop() {
    return blocktop_ == null ? PlayerDanmakuBlocktop.getDefaultInstance() : blocktop_;
  }
  private void setBlocktop(PlayerDanmakuBlocktop value) {
    value.getClass();
  blocktop_ = value;
    
    }
  @SuppressWarnings("ReferenceEquality")
  private void mergeBlocktop(PlayerDanmakuBlocktop value) {
    value.getClass();
  if (blocktop_ != null &&
        blocktop_ != PlayerDanmakuBlocktop.getDefaultInstance()) {
      blocktop_ =
        PlayerDanmakuBlocktop.newBuilder(blocktop_).mergeFrom(value).buildPartial();
    } else {
      blocktop_ = value;
    }
    
  }
  private void clearBlocktop() {  blocktop_ = null;
    
  }

  public static final int BLOCKSCROLL_FIELD_NUMBER = 8;
  private PlayerDanmakuBlockscroll blockscroll_;
  @java.lang.Override
  public boolean hasBlockscroll() {
    return blockscroll_ != null;
  }
  @java.lang.Override
  public PlayerDanmakuBlockscroll getBlockscroll() {
    return blockscroll_ == null ? PlayerDanmakuBlockscroll.getDefaultInstance() : blockscroll_;
  }
  private void setBlockscroll(PlayerDanmakuBlockscroll value) {
    value.getClass();
  blockscroll_ = value;
    
    }
  @SuppressWarnings("ReferenceEquality")
  private void mergeBlockscroll(PlayerDanmakuBlockscroll value) {
    value.getClass();
  if (blockscroll_ != null &&
        blockscroll_ != PlayerDanmakuBlockscroll.getDefaultInstance()) {
      blockscroll_ =
        PlayerDanmakuBlockscroll.newBuilder(blockscroll_).mergeFrom(value).buildPartial();
    } else {
      blockscroll_ = value;
    }
    
  }
  private void clearBlockscroll() {  blockscroll_ = null;
    
  }

  public static final int BLOCKBOTTOM_FIELD_NUMBER = 9;
  private PlayerDanmakuBlockbottom blockbottom_;
  @java.lang.Override
  public boolean hasBlockbottom() {
    return blockbottom_ != null;
  }
  @java.lang.Override
  public PlayerDanmakuBlockbottom getBlockbottom() {
    return blockbottom_ == null ? PlayerDanmakuBlockbottom.getDefaultInstance() : blockbottom_;
  }
  private void setBlockbottom(PlayerDanmakuBlockbottom value) {
    value.getClass();
  blockbottom_ = value;
    
    }
  @SuppressWarnings("ReferenceEquality")
  private void mergeBlockbottom(PlayerDanmakuBlockbottom value) {
    value.getClass();
  if (blockbottom_ != null &&
        blockbottom_ != PlayerDanmakuBlockbottom.getDefaultInstance()) {
      blockbottom_ =
        PlayerDanmakuBlockbottom.newBuilder(blockbottom_).mergeFrom(value).buildPartial();
    } else {
      blockbottom_ = value;
    }
    
  }
  private void clearBlockbottom() {  blockbottom_ = null;
    
  }

  public static final int BLOCKCOLORFUL_FIELD_NUMBER = 10;
  private PlayerDanmakuBlockcolorful blockcolorful_;
  @java.lang.Override
  public boolean hasBlockcolorful() {
    return blockcolorful_ != null;
  }
  @java.lang.Override
  public PlayerDanmakuBlockcolorful getBlockcolorful() {
    return blockcolorful_ == null ? PlayerDanmakuBlockcolorful.getDefaultInstance() : blockcolorful_;
  }
  private void setBlockcolorful(PlayerDanmakuBlockcolorful value) {
    value.getClass();
  blockcolorful_ = value;
    
    }
  @SuppressWarnings("ReferenceEquality")
  private void mergeBlockcolorful(PlayerDanmakuBlockcolorful value) {
    value.getClass();
  if (blockcolorful_ != null &&
        blockcolorful_ != PlayerDanmakuBlockcolorful.getDefaultInstance()) {
      blockcolorful_ =
        PlayerDanmakuBlockcolorful.newBuilder(blockcolorful_).mergeFrom(value).buildPartial();
    } else {
      blockcolorful_ = value;
    }
    
  }
  private void clearBlockcolorful() {  blockcolorful_ = null;
    
  }

  public static final int BLOCKREPEAT_FIELD_NUMBER = 11;
  private PlayerDanmakuBlockrepeat blockrepeat_;
  @java.lang.Override
  public boolean hasBlockrepeat() {
    return blockrepeat_ != null;
  }
  @java.lang.Override
  public PlayerDanmakuBlockrepeat getBlockrepeat() {
    return blockrepeat_ == null ? PlayerDanmakuBlockrepeat.getDefaultInstance() : blockrepeat_;
  }
  private void setBlockrepeat(PlayerDanmakuBlockrepeat value) {
    value.getClass();
  blockrepeat_ = value;
    
    }
  @SuppressWarnings("ReferenceEquality")
  private void mergeBlockrepeat(PlayerDanmakuBlockrepeat value) {
    value.getClass();
  if (blockrepeat_ != null &&
        blockrepeat_ != PlayerDanmakuBlockrepeat.getDefaultInstance()) {
      blockrepeat_ =
        PlayerDanmakuBlockrepeat.newBuilder(blockrepeat_).mergeFrom(value).buildPartial();
    } else {
      blockrepeat_ = value;
    }
    
  }
  private void clearBlockrepeat() {  blockrepeat_ = null;
    
  }

  public static final int BLOCKSPECIAL_FIELD_NUMBER = 12;
  private PlayerDanmakuBlockspecial blockspecial_;
  @java.lang.Override
  public boolean hasBlockspecial() {
    return blockspecial_ != null;
  }
  @java.lang.Override
  public PlayerDanmakuBlockspecial getBlockspecial() {
    return blockspecial_ == null ? PlayerDanmakuBlockspecial.getDefaultInstance() : blockspecial_;
  }
  private void setBlockspecial(PlayerDanmakuBlockspecial value) {
    value.getClass();
  blockspecial_ = value;
    
    }
  @SuppressWarnings("ReferenceEquality")
  private void mergeBlockspecial(PlayerDanmakuBlockspecial value) {
    value.getClass();
  if (blockspecial_ != null &&
        blockspecial_ != PlayerDanmakuBlockspecial.getDefaultInstance()) {
      blockspecial_ =
        PlayerDanmakuBlockspecial.newBuilder(blockspecial_).mergeFrom(value).buildPartial();
    } else {
      blockspecial_ = value;
    }
    
  }
  private void clearBlockspecial() {  blockspecial_ = null;
    
  }

  public static final int OPACITY_FIELD_NUMBER = 13;
  private PlayerDanmakuOpacity opacity_;
  @java.lang.Override
  public boolean hasOpacity() {
    return opacity_ != null;
  }
  @java.lang.Override
  public PlayerDanmakuOpacity getOpacity() {
    return opacity_ == null ? PlayerDanmakuOpacity.getDefaultInstance() : opacity_;
  }
  private void setOpacity(PlayerDanmakuOpacity value) {
    value.getClass();
  opacity_ = value;
    
    }
  @SuppressWarnings("ReferenceEquality")
  private void mergeOpacity(PlayerDanmakuOpacity value) {
    value.getClass();
  if (opacity_ != null &&
        opacity_ != PlayerDanmakuOpacity.getDefaultInstance()) {
      opacity_ =
        PlayerDanmakuOpacity.newBuilder(opacity_).mergeFrom(value).buildPartial();
    } else {
      opacity_ = value;
    }
    
  }
  private void clearOpacity() {  opacity_ = null;
    
  }

  public static final int SCALINGFACTOR_FIELD_NUMBER = 14;
  private PlayerDanmakuScalingfactor scalingfactor_;
  @java.lang.Override
  public boolean hasScalingfactor() {
    return scalingfactor_ != null;
  }
  @java.lang.Override
  public PlayerDanmakuScalingfactor getScalingfactor() {
    return scalingfactor_ == null ? PlayerDanmakuScalingfactor.getDefaultInstance() : scalingfactor_;
  }
  private void setScalingfactor(PlayerDanmakuScalingfactor value) {
    value.getClass();
  scalingfactor_ = value;
    
    }
  @SuppressWarnings("ReferenceEquality")
  private void mergeScalingfactor(PlayerDanmakuScalingfactor value) {
    value.getClass();
  if (scalingfactor_ != null &&
        scalingfactor_ != PlayerDanmakuScalingfactor.getDefaultInstance()) {
      scalingfactor_ =
        PlayerDanmakuScalingfactor.newBuilder(scalingfactor_).mergeFrom(value).buildPartial();
    } else {
      scalingfactor_ = value;
    }
    
  }
  private void clearScalingfactor() {  scalingfactor_ = null;
    
  }

  public static final int DOMAIN_FIELD_NUMBER = 15;
  private PlayerDanmakuDomain domain_;
  @java.lang.Override
  public boolean hasDomain() {
    return domain_ != null;
  }
  @java.lang.Override
  public PlayerDanmakuDomain getDomain() {
    return domain_ == null ? PlayerDanmakuDomain.getDefaultInstance() : domain_;
  }
  private void setDomain(PlayerDanmakuDomain value) {
    value.getClass();
  domain_ = value;
    
    }
  @SuppressWarnings("ReferenceEquality")
  private void mergeDomain(PlayerDanmakuDomain value) {
    value.getClass();
  if (domain_ != null &&
        domain_ != PlayerDanmakuDomain.getDefaultInstance()) {
      domain_ =
        PlayerDanmakuDomain.newBuilder(domain_).mergeFrom(value).buildPartial();
    } else {
      domain_ = value;
    }
    
  }
  private void clearDomain() {  domain_ = null;
    
  }

  public static final int SPEED_FIELD_NUMBER = 16;
  private PlayerDanmakuSpeed speed_;
  @java.lang.Override
  public boolean hasSpeed() {
    return speed_ != null;
  }
  @java.lang.Override
  public PlayerDanmakuSpeed getSpeed() {
    return speed_ == null ? PlayerDanmakuSpeed.getDefaultInstance() : speed_;
  }
  private void setSpeed(PlayerDanmakuSpeed value) {
    value.getClass();
  speed_ = value;
    
    }
  @SuppressWarnings("ReferenceEquality")
  private void mergeSpeed(PlayerDanmakuSpeed value) {
    value.getClass();
  if (speed_ != null &&
        speed_ != PlayerDanmakuSpeed.getDefaultInstance()) {
      speed_ =
        PlayerDanmakuSpeed.newBuilder(speed_).mergeFrom(value).buildPartial();
    } else {
      speed_ = value;
    }
    
  }
  private void clearSpeed() {  speed_ = null;
    
  }

  public static final int ENABLEBLOCKLIST_FIELD_NUMBER = 17;
  private PlayerDanmakuEnableblocklist enableblocklist_;
  @java.lang.Override
  public boolean hasEnableblocklist() {
    return enableblocklist_ != null;
  }
  @java.lang.Override
  public PlayerDanmakuEnableblocklist getEnableblocklist() {
    return enableblocklist_ == null ? PlayerDanmakuEnableblocklist.getDefaultInstance() : enableblocklist_;
  }
  private void setEnableblocklist(PlayerDanmakuEnableblocklist value) {
    value.getClass();
  enableblocklist_ = value;
    
    }
  @SuppressWarnings("ReferenceEquality")
  private void mergeEnableblocklist(PlayerDanmakuEnableblocklist value) {
    value.getClass();
  if (enableblocklist_ != null &&
        enableblocklist_ != PlayerDanmakuEnableblocklist.getDefaultInstance()) {
      enableblocklist_ =
        PlayerDanmakuEnableblocklist.newBuilder(enableblocklist_).mergeFrom(value).buildPartial();
    } else {
      enableblocklist_ = value;
    }
    
  }
  private void clearEnableblocklist() {  enableblocklist_ = null;
    
  }

  public static final int INLINEPLAYERDANMAKUSWITCH_FIELD_NUMBER = 18;
  private InlinePlayerDanmakuSwitch inlinePlayerDanmakuSwitch_;
  @java.lang.Override
  public boolean hasInlinePlayerDanmakuSwitch() {
    return inlinePlayerDanmakuSwitch_ != null;
  }
  @java.lang.Override
  public InlinePlayerDanmakuSwitch getInlinePlayerDanmakuSwitch() {
    return inlinePlayerDanmakuSwitch_ == null ? InlinePlayerDanmakuSwitch.getDefaultInstance() : inlinePlayerDanmakuSwitch_;
  }
  private void setInlinePlayerDanmakuSwitch(InlinePlayerDanmakuSwitch value) {
    value.getClass();
  inlinePlayerDanmakuSwitch_ = value;
    
    }
  @SuppressWarnings("ReferenceEquality")
  private void mergeInlinePlayerDanmakuSwitch(InlinePlayerDanmakuSwitch value) {
    value.getClass();
  if (inlinePlayerDanmakuSwitch_ != null &&
        inlinePlayerDanmakuSwitch_ != InlinePlayerDanmakuSwitch.getDefaultInstance()) {
      inlinePlayerDanmakuSwitch_ =
        InlinePlayerDanmakuSwitch.newBuilder(inlinePlayerDanmakuSwitch_).mergeFrom(value).buildPartial();
    } else {
      inlinePlayerDanmakuSwitch_ = value;
    }
    
  }
  private void clearInlinePlayerDanmakuSwitch() {  inlinePlayerDanmakuSwitch_ = null;
    
  }

  public static final int SENIOR_MODE_SWITCH_FIELD_NUMBER = 19;
  private PlayerDanmakuSeniorModeSwitch seniorModeSwitch_;
  @java.lang.Override
  public boolean hasSeniorModeSwitch() {
    return seniorModeSwitch_ != null;
  }
  @java.lang.Override
  public PlayerDanmakuSeniorModeSwitch getSeniorModeSwitch() {
    return seniorModeSwitch_ == null ? PlayerDanmakuSeniorModeSwitch.getDefaultInstance() : seniorModeSwitch_;
  }
  private void setSeniorModeSwitch(PlayerDanmakuSeniorModeSwitch value) {
    value.getClass();
  seniorModeSwitch_ = value;
    
    }
  @SuppressWarnings("ReferenceEquality")
  private void mergeSeniorModeSwitch(PlayerDanmakuSeniorModeSwitch value) {
    value.getClass();
  if (seniorModeSwitch_ != null &&
        seniorModeSwitch_ != PlayerDanmakuSeniorModeSwitch.getDefaultInstance()) {
      seniorModeSwitch_ =
        PlayerDanmakuSeniorModeSwitch.newBuilder(seniorModeSwitch_).mergeFrom(value).buildPartial();
    } else {
      seniorModeSwitch_ = value;
    }
    
  }
  private void clearSeniorModeSwitch() {  seniorModeSwitch_ = null;
    
  }

  public static final int AI_RECOMMENDED_LEVEL_V2_FIELD_NUMBER = 20;
  private PlayerDanmakuAiRecommendedLevelV2 aiRecommendedLevelV2_;
  @java.lang.Override
  public boolean hasAiRecommendedLevelV2() {
    return aiRecommendedLevelV2_ != null;
  }
  @java.lang.Override
  public PlayerDanmakuAiRecommendedLevelV2 getAiRecommendedLevelV2() {
    return aiRecommendedLevelV2_ == null ? PlayerDanmakuAiRecommendedLevelV2.getDefaultInstance() : aiRecommendedLevelV2_;
  }
  private void setAiRecommendedLevelV2(PlayerDanmakuAiRecommendedLevelV2 value) {
    value.getClass();
  aiRecommendedLevelV2_ = value;
    
    }
  @SuppressWarnings("ReferenceEquality")
  private void mergeAiRecommendedLevelV2(PlayerDanmakuAiRecommendedLevelV2 value) {
    value.getClass();
  if (aiRecommendedLevelV2_ != null &&
        aiRecommendedLevelV2_ != PlayerDanmakuAiRecommendedLevelV2.getDefaultInstance()) {
      aiRecommendedLevelV2_ =
        PlayerDanmakuAiRecommendedLevelV2.newBuilder(aiRecommendedLevelV2_).mergeFrom(value).buildPartial();
    } else {
      aiRecommendedLevelV2_ = value;
    }
    
  }
  private void clearAiRecommendedLevelV2() {  aiRecommendedLevelV2_ = null;
    
  }

  public static final int ENABLE_HERD_DM_FIELD_NUMBER = 21;
  private PlayerDanmakuEnableHerdDm enableHerdDm_;
  @java.lang.Override
  public boolean hasEnableHerdDm() {
    return enableHerdDm_ != null;
  }
  @java.lang.Override
  public PlayerDanmakuEnableHerdDm getEnableHerdDm() {
    return enableHerdDm_ == null ? PlayerDanmakuEnableHerdDm.getDefaultInstance() : enableHerdDm_;
  }
  private void setEnableHerdDm(PlayerDanmakuEnableHerdDm value) {
    value.getClass();
  enableHerdDm_ = value;
    
    }
  @SuppressWarnings("ReferenceEquality")
  private void mergeEnableHerdDm(PlayerDanmakuEnableHerdDm value) {
    value.getClass();
  if (enableHerdDm_ != null &&
        enableHerdDm_ != PlayerDanmakuEnableHerdDm.getDefaultInstance()) {
      enableHerdDm_ =
        PlayerDanmakuEnableHerdDm.newBuilder(enableHerdDm_).mergeFrom(value).buildPartial();
    } else {
      enableHerdDm_ = value;
    }
    
  }
  private void clearEnableHerdDm() {  enableHerdDm_ = null;
    
  }

  public static final int BLOCKTOP_BOTTOM_FIELD_NUMBER = 22;
  private PlayerDanmakuBlocktopBottom blocktopBottom_;
  @java.lang.Override
  public boolean hasBlocktopBottom() {
    return blocktopBottom_ != null;
  }
  @java.lang.Override
  public PlayerDanmakuBlocktopBottom getBlocktopBottom() {
    return blocktopBottom_ == null ? PlayerDanmakuBlocktopBottom.getDefaultInstance() : blocktopBottom_;
  }
  private void setBlocktopBottom(PlayerDanmakuBlocktopBottom value) {
    value.getClass();
  blocktopBottom_ = value;
    
    }
  @SuppressWarnings("ReferenceEquality")
  private void mergeBlocktopBottom(PlayerDanmakuBlocktopBottom value) {
    value.getClass();
  if (blocktopBottom_ != null &&
        blocktopBottom_ != PlayerDanmakuBlocktopBottom.getDefaultInstance()) {
      blocktopBottom_ =
        PlayerDanmakuBlocktopBottom.newBuilder(blocktopBottom_).mergeFrom(value).buildPartial();
    } else {
      blocktopBottom_ = value;
    }
    
  }
  private void clearBlocktopBottom() {  blocktopBottom_ = null;
    
  }

  public static final int DOMAIN_V2_FIELD_NUMBER = 23;
  private PlayerDanmakuDomainV2 domainV2_;
  @java.lang.Override
  public boolean hasDomainV2() {
    return domainV2_ != null;
  }
  @java.lang.Override
  public PlayerDanmakuDomainV2 getDomainV2() {
    return domainV2_ == null ? PlayerDanmakuDomainV2.getDefaultInstance() : domainV2_;
  }
  private void setDomainV2(PlayerDanmakuDomainV2 value) {
    value.getClass();
  domainV2_ = value;
    
    }
  @SuppressWarnings("ReferenceEquality")
  private void mergeDomainV2(PlayerDanmakuDomainV2 value) {
    value.getClass();
  if (domainV2_ != null &&
        domainV2_ != PlayerDanmakuDomainV2.getDefaultInstance()) {
      domainV2_ =
        PlayerDanmakuDomainV2.newBuilder(domainV2_).mergeFrom(value).buildPartial();
    } else {
      domainV2_ = value;
    }
    
  }
  private void clearDomainV2() {  domainV2_ = null;
    
  }

  public static final int DENSITY_FIELD_NUMBER = 24;
  private PlayerDanmakuDensity density_;
  @java.lang.Override
  public boolean hasDensity() {
    return density_ != null;
  }
  @java.lang.Override
  public PlayerDanmakuDensity getDensity() {
    return density_ == null ? PlayerDanmakuDensity.getDefaultInstance() : density_;
  }
  private void setDensity(PlayerDanmakuDensity value) {
    value.getClass();
  density_ = value;
    
    }
  @SuppressWarnings("ReferenceEquality")
  private void mergeDensity(PlayerDanmakuDensity value) {
    value.getClass();
  if (density_ != null &&
        density_ != PlayerDanmakuDensity.getDefaultInstance()) {
      density_ =
        PlayerDanmakuDensity.newBuilder(density_).mergeFrom(value).buildPartial();
    } else {
      density_ = value;
    }
    
  }
  private void clearDensity() {  density_ = null;
    
  }

  public static final int SUBTITLE_PROOF_FIELD_NUMBER = 25;
  private PlayerDanmakuSubtitleProof subtitleProof_;
  @java.lang.Override
  public boolean hasSubtitleProof() {
    return subtitleProof_ != null;
  }
  @java.lang.Override
  public PlayerDanmakuSubtitleProof getSubtitleProof() {
    return subtitleProof_ == null ? PlayerDanmakuSubtitleProof.getDefaultInstance() : subtitleProof_;
  }
  private void setSubtitleProof(PlayerDanmakuSubtitleProof value) {
    value.getClass();
  subtitleProof_ = value;
    
    }
  @SuppressWarnings("ReferenceEquality")
  private void mergeSubtitleProof(PlayerDanmakuSubtitleProof value) {
    value.getClass();
  if (subtitleProof_ != null &&
        subtitleProof_ != PlayerDanmakuSubtitleProof.getDefaultInstance()) {
      subtitleProof_ =
        PlayerDanmakuSubtitleProof.newBuilder(subtitleProof_).mergeFrom(value).buildPartial();
    } else {
      subtitleProof_ = value;
    }
    
  }
  private void clearSubtitleProof() {  subtitleProof_ = null;
    
  }

  public static final int PEOPLE_PROOF_FIELD_NUMBER = 26;
  private PlayerDanmakuPeopleProof peopleProof_;
  @java.lang.Override
  public boolean hasPeopleProof() {
    return peopleProof_ != null;
  }
  @java.lang.Override
  public PlayerDanmakuPeopleProof getPeopleProof() {
    return peopleProof_ == null ? PlayerDanmakuPeopleProof.getDefaultInstance() : peopleProof_;
  }
  private void setPeopleProof(PlayerDanmakuPeopleProof value) {
    value.getClass();
  peopleProof_ = value;
    
    }
  @SuppressWarnings("ReferenceEquality")
  private void mergePeopleProof(PlayerDanmakuPeopleProof value) {
    value.getClass();
  if (peopleProof_ != null &&
        peopleProof_ != PlayerDanmakuPeopleProof.getDefaultInstance()) {
      peopleProof_ =
        PlayerDanmakuPeopleProof.newBuilder(peopleProof_).mergeFrom(value).buildPartial();
    } else {
      peopleProof_ = value;
    }
    
  }
  private void clearPeopleProof() {  peopleProof_ = null;
    
  }

  public static DmPlayerConfigReq parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DmPlayerConfigReq parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DmPlayerConfigReq parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DmPlayerConfigReq parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DmPlayerConfigReq parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DmPlayerConfigReq parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DmPlayerConfigReq parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static DmPlayerConfigReq parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DmPlayerConfigReq parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static DmPlayerConfigReq parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DmPlayerConfigReq parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static DmPlayerConfigReq parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(DmPlayerConfigReq prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        DmPlayerConfigReq, Builder> implements
      DmPlayerConfigReqOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public long getTs() {
      return instance.getTs();
    }
    public Builder setTs(long value) {
      copyOnWrite();
      instance.setTs(value);
      return this;
    }
    public Builder clearTs() {
      copyOnWrite();
      instance.clearTs();
      return this;
    }

    @java.lang.Override
    public boolean hasSwitch() {
      return instance.hasSwitch();
    }
    @java.lang.Override
    public PlayerDanmakuSwitch getSwitch() {
      return instance.getSwitch();
    }
    public Builder setSwitch(PlayerDanmakuSwitch value) {
      copyOnWrite();
      instance.setSwitch(value);
      return this;
      }
    public Builder setSwitch(
        PlayerDanmakuSwitch.Builder builderForValue) {
      copyOnWrite();
      instance.setSwitch(builderForValue.build());
      return this;
    }
    public Builder mergeSwitch(PlayerDanmakuSwitch value) {
      copyOnWrite();
      instance.mergeSwitch(value);
      return this;
    }
    public Builder clearSwitch() {  copyOnWrite();
      instance.clearSwitch();
      return this;
    }

    @java.lang.Override
    public boolean hasSwitchSave() {
      return instance.hasSwitchSave();
    }
    @java.lang.Override
    public PlayerDanmakuSwitchSave getSwitchSave() {
      return instance.getSwitchSave();
    }
    public Builder setSwitchSave(PlayerDanmakuSwitchSave value) {
      copyOnWrite();
      instance.setSwitchSave(value);
      return this;
      }
    public Builder setSwitchSave(
        PlayerDanmakuSwitchSave.Builder builderForValue) {
      copyOnWrite();
      instance.setSwitchSave(builderForValue.build());
      return this;
    }
    public Builder mergeSwitchSave(PlayerDanmakuSwitchSave value) {
      copyOnWrite();
      instance.mergeSwitchSave(value);
      return this;
    }
    public Builder clearSwitchSave() {  copyOnWrite();
      instance.clearSwitchSave();
      return this;
    }

    @java.lang.Override
    public boolean hasUseDefaultConfig() {
      return instance.hasUseDefaultConfig();
    }
    @java.lang.Override
    public PlayerDanmakuUseDefaultConfig getUseDefaultConfig() {
      return instance.getUseDefaultConfig();
    }
    public Builder setUseDefaultConfig(PlayerDanmakuUseDefaultConfig value) {
      copyOnWrite();
      instance.setUseDefaultConfig(value);
      return this;
      }
    public Builder setUseDefaultConfig(
        PlayerDanmakuUseDefaultConfig.Builder builderForValue) {
      copyOnWrite();
      instance.setUseDefaultConfig(builderForValue.build());
      return this;
    }
    public Builder mergeUseDefaultConfig(PlayerDanmakuUseDefaultConfig value) {
      copyOnWrite();
      instance.mergeUseDefaultConfig(value);
      return this;
    }
    public Builder clearUseDefaultConfig() {  copyOnWrite();
      instance.clearUseDefaultConfig();
      return this;
    }

    @java.lang.Override
    public boolean hasAiRecommendedSwitch() {
      return instance.hasAiRecommendedSwitch();
    }
    @java.lang.Override
    public PlayerDanmakuAiRecommendedSwitch getAiRecommendedSwitch() {
      return instance.getAiRecommendedSwitch();
    }
    public Builder setAiRecommendedSwitch(PlayerDanmakuAiRecommendedSwitch value) {
      copyOnWrite();
      instance.setAiRecommendedSwitch(value);
      return this;
      }
    public Builder setAiRecommendedSwitch(
        PlayerDanmakuAiRecommendedSwitch.Builder builderForValue) {
      copyOnWrite();
      instance.setAiRecommendedSwitch(builderForValue.build());
      return this;
    }
    public Builder mergeAiRecommendedSwitch(PlayerDanmakuAiRecommendedSwitch value) {
      copyOnWrite();
      instance.mergeAiRecommendedSwitch(value);
      return this;
    }
    public Builder clearAiRecommendedSwitch() {  copyOnWrite();
      instance.clearAiRecommendedSwitch();
      return this;
    }

    @java.lang.Override
    public boolean hasAiRecommendedLevel() {
      return instance.hasAiRecommendedLevel();
    }
    @java.lang.Override
    public PlayerDanmakuAiRecommendedLevel getAiRecommendedLevel() {
      return instance.getAiRecommendedLevel();
    }
    public Builder setAiRecommendedLevel(PlayerDanmakuAiRecommendedLevel value) {
      copyOnWrite();
      instance.setAiRecommendedLevel(value);
      return this;
      }
    public Builder setAiRecommendedLevel(
        PlayerDanmakuAiRecommendedLevel.Builder builderForValue) {
      copyOnWrite();
      instance.setAiRecommendedLevel(builderForValue.build());
      return this;
    }
    public Builder mergeAiRecommendedLevel(PlayerDanmakuAiRecommendedLevel value) {
      copyOnWrite();
      instance.mergeAiRecommendedLevel(value);
      return this;
    }
    public Builder clearAiRecommendedLevel() {  copyOnWrite();
      instance.clearAiRecommendedLevel();
      return this;
    }

    @java.lang.Override
    public boolean hasBlocktop() {
      return instance.hasBlocktop();
    }
    @java.lang.Override
    public PlayerDanmakuBlocktop getBlocktop() {
      return instance.getBlocktop();
    }
    public Builder setBlocktop(PlayerDanmakuBlocktop value) {
      copyOnWrite();
      instance.setBlocktop(value);
      return this;
      }
    public Builder setBlocktop(
        PlayerDanmakuBlocktop.Builder builderForValue) {
      copyOnWrite();
      instance.setBlocktop(builderForValue.build());
      return this;
    }
    public Builder mergeBlocktop(PlayerDanmakuBlocktop value) {
      copyOnWrite();
      instance.mergeBlocktop(value);
      return this;
    }
    public Builder clearBlocktop() {  copyOnWrite();
      instance.clearBlocktop();
      return this;
    }

    @java.lang.Override
    public boolean hasBlockscroll() {
      return instance.hasBlockscroll();
    }
    @java.lang.Override
    public PlayerDanmakuBlockscroll getBlockscroll() {
      return instance.getBlockscroll();
    }
    public Builder setBlockscroll(PlayerDanmakuBlockscroll value) {
      copyOnWrite();
      instance.setBlockscroll(value);
      return this;
      }
    public Builder setBlockscroll(
        PlayerDanmakuBlockscroll.Builder builderForValue) {
      copyOnWrite();
      instance.setBlockscroll(builderForValue.build());
      return this;
    }
    public Builder mergeBlockscroll(PlayerDanmakuBlockscroll value) {
      copyOnWrite();
      instance.mergeBlockscroll(value);
      return this;
    }
    public Builder clearBlockscroll() {  copyOnWrite();
      instance.clearBlockscroll();
      return this;
    }

    @java.lang.Override
    public boolean hasBlockbottom() {
      return instance.hasBlockbottom();
    }
    @java.lang.Override
    public PlayerDanmakuBlockbottom getBlockbottom() {
      return instance.getBlockbottom();
    }
    public Builder setBlockbottom(PlayerDanmakuBlockbottom value) {
      copyOnWrite();
      instance.setBlockbottom(value);
      return this;
      }
    public Builder setBlockbottom(
        PlayerDanmakuBlockbottom.Builder builderForValue) {
      copyOnWrite();
      instance.setBlockbottom(builderForValue.build());
      return this;
    }
    public Builder mergeBlockbottom(PlayerDanmakuBlockbottom value) {
      copyOnWrite();
      instance.mergeBlockbottom(value);
      return this;
    }
    public Builder clearBlockbottom() {  copyOnWrite();
      instance.clearBlockbottom();
      return this;
    }

    @java.lang.Override
    public boolean hasBlockcolorful() {
      return instance.hasBlockcolorful();
    }
    @java.lang.Override
    public PlayerDanmakuBlockcolorful getBlockcolorful() {
      return instance.getBlockcolorful();
    }
    public Builder setBlockcolorful(PlayerDanmakuBlockcolorful value) {
      copyOnWrite();
      instance.setBlockcolorful(value);
      return this;
      }
    public Builder setBlockcolorful(
        PlayerDanmakuBlockcolorful.Builder builderForValue) {
      copyOnWrite();
      instance.setBlockcolorful(builderForValue.build());
      return this;
    }
    public Builder mergeBlockcolorful(PlayerDanmakuBlockcolorful value) {
      copyOnWrite();
      instance.mergeBlockcolorful(value);
      return this;
    }
    public Builder clearBlockcolorful() {  copyOnWrite();
      instance.clearBlockcolorful();
      return this;
    }

    @java.lang.Override
    public boolean hasBlockrepeat() {
      return instance.hasBlockrepeat();
    }
    @java.lang.Override
    public PlayerDanmakuBlockrepeat getBlockrepeat() {
      return instance.getBlockrepeat();
    }
    public Builder setBlockrepeat(PlayerDanmakuBlockrepeat value) {
      copyOnWrite();
      instance.setBlockrepeat(value);
      return this;
      }
    public Builder setBlockrepeat(
        PlayerDanmakuBlockrepeat.Builder builderForValue) {
      copyOnWrite();
      instance.setBlockrepeat(builderForValue.build());
      return this;
    }
    public Builder mergeBlockrepeat(PlayerDanmakuBlockrepeat value) {
      copyOnWrite();
      instance.mergeBlockrepeat(value);
      return this;
    }
    public Builder clearBlockrepeat() {  copyOnWrite();
      instance.clearBlockrepeat();
      return this;
    }

    @java.lang.Override
    public boolean hasBlockspecial() {
      return instance.hasBlockspecial();
    }
    @java.lang.Override
    public PlayerDanmakuBlockspecial getBlockspecial() {
      return instance.getBlockspecial();
    }
    public Builder setBlockspecial(PlayerDanmakuBlockspecial value) {
      copyOnWrite();
      instance.setBlockspecial(value);
      return this;
      }
    public Builder setBlockspecial(
        PlayerDanmakuBlockspecial.Builder builderForValue) {
      copyOnWrite();
      instance.setBlockspecial(builderForValue.build());
      return this;
    }
    public Builder mergeBlockspecial(PlayerDanmakuBlockspecial value) {
      copyOnWrite();
      instance.mergeBlockspecial(value);
      return this;
    }
    public Builder clearBlockspecial() {  copyOnWrite();
      instance.clearBlockspecial();
      return this;
    }

    @java.lang.Override
    public boolean hasOpacity() {
      return instance.hasOpacity();
    }
    @java.lang.Override
    public PlayerDanmakuOpacity getOpacity() {
      return instance.getOpacity();
    }
    public Builder setOpacity(PlayerDanmakuOpacity value) {
      copyOnWrite();
      instance.setOpacity(value);
      return this;
      }
    public Builder setOpacity(
        PlayerDanmakuOpacity.Builder builderForValue) {
      copyOnWrite();
      instance.setOpacity(builderForValue.build());
      return this;
    }
    public Builder mergeOpacity(PlayerDanmakuOpacity value) {
      copyOnWrite();
      instance.mergeOpacity(value);
      return this;
    }
    public Builder clearOpacity() {  copyOnWrite();
      instance.clearOpacity();
      return this;
    }

    @java.lang.Override
    public boolean hasScalingfactor() {
      return instance.hasScalingfactor();
    }
    @java.lang.Override
    public PlayerDanmakuScalingfactor getScalingfactor() {
      return instance.getScalingfactor();
    }
    public Builder setScalingfactor(PlayerDanmakuScalingfactor value) {
      copyOnWrite();
      instance.setScalingfactor(value);
      return this;
      }
    public Builder setScalingfactor(
        PlayerDanmakuScalingfactor.Builder builderForValue) {
      copyOnWrite();
      instance.setScalingfactor(builderForValue.build());
      return this;
    }
    public Builder mergeScalingfactor(PlayerDanmakuScalingfactor value) {
      copyOnWrite();
      instance.mergeScalingfactor(value);
      return this;
    }
    public Builder clearScalingfactor() {  copyOnWrite();
      instance.clearScalingfactor();
      return this;
    }

    @java.lang.Override
    public boolean hasDomain() {
      return instance.hasDomain();
    }
    @java.lang.Override
    public PlayerDanmakuDomain getDomain() {
      return instance.getDomain();
    }
    public Builder setDomain(PlayerDanmakuDomain value) {
      copyOnWrite();
      instance.setDomain(value);
      return this;
      }
    public Builder setDomain(
        PlayerDanmakuDomain.Builder builderForValue) {
      copyOnWrite();
      instance.setDomain(builderForValue.build());
      return this;
    }
    public Builder mergeDomain(PlayerDanmakuDomain value) {
      copyOnWrite();
      instance.mergeDomain(value);
      return this;
    }
    public Builder clearDomain() {  copyOnWrite();
      instance.clearDomain();
      return this;
    }

    @java.lang.Override
    public boolean hasSpeed() {
      return instance.hasSpeed();
    }
    @java.lang.Override
    public PlayerDanmakuSpeed getSpeed() {
      return instance.getSpeed();
    }
    public Builder setSpeed(PlayerDanmakuSpeed value) {
      copyOnWrite();
      instance.setSpeed(value);
      return this;
      }
    public Builder setSpeed(
        PlayerDanmakuSpeed.Builder builderForValue) {
      copyOnWrite();
      instance.setSpeed(builderForValue.build());
      return this;
    }
    public Builder mergeSpeed(PlayerDanmakuSpeed value) {
      copyOnWrite();
      instance.mergeSpeed(value);
      return this;
    }
    public Builder clearSpeed() {  copyOnWrite();
      instance.clearSpeed();
      return this;
    }

    @java.lang.Override
    public boolean hasEnableblocklist() {
      return instance.hasEnableblocklist();
    }
    @java.lang.Override
    public PlayerDanmakuEnableblocklist getEnableblocklist() {
      return instance.getEnableblocklist();
    }
    public Builder setEnableblocklist(PlayerDanmakuEnableblocklist value) {
      copyOnWrite();
      instance.setEnableblocklist(value);
      return this;
      }
    public Builder setEnableblocklist(
        PlayerDanmakuEnableblocklist.Builder builderForValue) {
      copyOnWrite();
      instance.setEnableblocklist(builderForValue.build());
      return this;
    }
    public Builder mergeEnableblocklist(PlayerDanmakuEnableblocklist value) {
      copyOnWrite();
      instance.mergeEnableblocklist(value);
      return this;
    }
    public Builder clearEnableblocklist() {  copyOnWrite();
      instance.clearEnableblocklist();
      return this;
    }

    @java.lang.Override
    public boolean hasInlinePlayerDanmakuSwitch() {
      return instance.hasInlinePlayerDanmakuSwitch();
    }
    @java.lang.Override
    public InlinePlayerDanmakuSwitch getInlinePlayerDanmakuSwitch() {
      return instance.getInlinePlayerDanmakuSwitch();
    }
    public Builder setInlinePlayerDanmakuSwitch(InlinePlayerDanmakuSwitch value) {
      copyOnWrite();
      instance.setInlinePlayerDanmakuSwitch(value);
      return this;
      }
    public Builder setInlinePlayerDanmakuSwitch(
        InlinePlayerDanmakuSwitch.Builder builderForValue) {
      copyOnWrite();
      instance.setInlinePlayerDanmakuSwitch(builderForValue.build());
      return this;
    }
    public Builder mergeInlinePlayerDanmakuSwitch(InlinePlayerDanmakuSwitch value) {
      copyOnWrite();
      instance.mergeInlinePlayerDanmakuSwitch(value);
      return this;
    }
    public Builder clearInlinePlayerDanmakuSwitch() {  copyOnWrite();
      instance.clearInlinePlayerDanmakuSwitch();
      return this;
    }

    @java.lang.Override
    public boolean hasSeniorModeSwitch() {
      return instance.hasSeniorModeSwitch();
    }
    @java.lang.Override
    public PlayerDanmakuSeniorModeSwitch getSeniorModeSwitch() {
      return instance.getSeniorModeSwitch();
    }
    public Builder setSeniorModeSwitch(PlayerDanmakuSeniorModeSwitch value) {
      copyOnWrite();
      instance.setSeniorModeSwitch(value);
      return this;
      }
    public Builder setSeniorModeSwitch(
        PlayerDanmakuSeniorModeSwitch.Builder builderForValue) {
      copyOnWrite();
      instance.setSeniorModeSwitch(builderForValue.build());
      return this;
    }
    public Builder mergeSeniorModeSwitch(PlayerDanmakuSeniorModeSwitch value) {
      copyOnWrite();
      instance.mergeSeniorModeSwitch(value);
      return this;
    }
    public Builder clearSeniorModeSwitch() {  copyOnWrite();
      instance.clearSeniorModeSwitch();
      return this;
    }

    @java.lang.Override
    public boolean hasAiRecommendedLevelV2() {
      return instance.hasAiRecommendedLevelV2();
    }
    @java.lang.Override
    public PlayerDanmakuAiRecommendedLevelV2 getAiRecommendedLevelV2() {
      return instance.getAiRecommendedLevelV2();
    }
    public Builder setAiRecommendedLevelV2(PlayerDanmakuAiRecommendedLevelV2 value) {
      copyOnWrite();
      instance.setAiRecommendedLevelV2(value);
      return this;
      }
    public Builder setAiRecommendedLevelV2(
        PlayerDanmakuAiRecommendedLevelV2.Builder builderForValue) {
      copyOnWrite();
      instance.setAiRecommendedLevelV2(builderForValue.build());
      return this;
    }
    public Builder mergeAiRecommendedLevelV2(PlayerDanmakuAiRecommendedLevelV2 value) {
      copyOnWrite();
      instance.mergeAiRecommendedLevelV2(value);
      return this;
    }
    public Builder clearAiRecommendedLevelV2() {  copyOnWrite();
      instance.clearAiRecommendedLevelV2();
      return this;
    }

    @java.lang.Override
    public boolean hasEnableHerdDm() {
      return instance.hasEnableHerdDm();
    }
    @java.lang.Override
    public PlayerDanmakuEnableHerdDm getEnableHerdDm() {
      return instance.getEnableHerdDm();
    }
    public Builder setEnableHerdDm(PlayerDanmakuEnableHerdDm value) {
      copyOnWrite();
      instance.setEnableHerdDm(value);
      return this;
      }
    public Builder setEnableHerdDm(
        PlayerDanmakuEnableHerdDm.Builder builderForValue) {
      copyOnWrite();
      instance.setEnableHerdDm(builderForValue.build());
      return this;
    }
    public Builder mergeEnableHerdDm(PlayerDanmakuEnableHerdDm value) {
      copyOnWrite();
      instance.mergeEnableHerdDm(value);
      return this;
    }
    public Builder clearEnableHerdDm() {  copyOnWrite();
      instance.clearEnableHerdDm();
      return this;
    }

    @java.lang.Override
    public boolean hasBlocktopBottom() {
      return instance.hasBlocktopBottom();
    }
    @java.lang.Override
    public PlayerDanmakuBlocktopBottom getBlocktopBottom() {
      return instance.getBlocktopBottom();
    }
    public Builder setBlocktopBottom(PlayerDanmakuBlocktopBottom value) {
      copyOnWrite();
      instance.setBlocktopBottom(value);
      return this;
      }
    public Builder setBlocktopBottom(
        PlayerDanmakuBlocktopBottom.Builder builderForValue) {
      copyOnWrite();
      instance.setBlocktopBottom(builderForValue.build());
      return this;
    }
    public Builder mergeBlocktopBottom(PlayerDanmakuBlocktopBottom value) {
      copyOnWrite();
      instance.mergeBlocktopBottom(value);
      return this;
    }
    public Builder clearBlocktopBottom() {  copyOnWrite();
      instance.clearBlocktopBottom();
      return this;
    }

    @java.lang.Override
    public boolean hasDomainV2() {
      return instance.hasDomainV2();
    }
    @java.lang.Override
    public PlayerDanmakuDomainV2 getDomainV2() {
      return instance.getDomainV2();
    }
    public Builder setDomainV2(PlayerDanmakuDomainV2 value) {
      copyOnWrite();
      instance.setDomainV2(value);
      return this;
      }
    public Builder setDomainV2(
        PlayerDanmakuDomainV2.Builder builderForValue) {
      copyOnWrite();
      instance.setDomainV2(builderForValue.build());
      return this;
    }
    public Builder mergeDomainV2(PlayerDanmakuDomainV2 value) {
      copyOnWrite();
      instance.mergeDomainV2(value);
      return this;
    }
    public Builder clearDomainV2() {  copyOnWrite();
      instance.clearDomainV2();
      return this;
    }

    @java.lang.Override
    public boolean hasDensity() {
      return instance.hasDensity();
    }
    @java.lang.Override
    public PlayerDanmakuDensity getDensity() {
      return instance.getDensity();
    }
    public Builder setDensity(PlayerDanmakuDensity value) {
      copyOnWrite();
      instance.setDensity(value);
      return this;
      }
    public Builder setDensity(
        PlayerDanmakuDensity.Builder builderForValue) {
      copyOnWrite();
      instance.setDensity(builderForValue.build());
      return this;
    }
    public Builder mergeDensity(PlayerDanmakuDensity value) {
      copyOnWrite();
      instance.mergeDensity(value);
      return this;
    }
    public Builder clearDensity() {  copyOnWrite();
      instance.clearDensity();
      return this;
    }

    @java.lang.Override
    public boolean hasSubtitleProof() {
      return instance.hasSubtitleProof();
    }
    @java.lang.Override
    public PlayerDanmakuSubtitleProof getSubtitleProof() {
      return instance.getSubtitleProof();
    }
    public Builder setSubtitleProof(PlayerDanmakuSubtitleProof value) {
      copyOnWrite();
      instance.setSubtitleProof(value);
      return this;
      }
    public Builder setSubtitleProof(
        PlayerDanmakuSubtitleProof.Builder builderForValue) {
      copyOnWrite();
      instance.setSubtitleProof(builderForValue.build());
      return this;
    }
    public Builder mergeSubtitleProof(PlayerDanmakuSubtitleProof value) {
      copyOnWrite();
      instance.mergeSubtitleProof(value);
      return this;
    }
    public Builder clearSubtitleProof() {  copyOnWrite();
      instance.clearSubtitleProof();
      return this;
    }

    @java.lang.Override
    public boolean hasPeopleProof() {
      return instance.hasPeopleProof();
    }
    @java.lang.Override
    public PlayerDanmakuPeopleProof getPeopleProof() {
      return instance.getPeopleProof();
    }
    public Builder setPeopleProof(PlayerDanmakuPeopleProof value) {
      copyOnWrite();
      instance.setPeopleProof(value);
      return this;
      }
    public Builder setPeopleProof(
        PlayerDanmakuPeopleProof.Builder builderForValue) {
      copyOnWrite();
      instance.setPeopleProof(builderForValue.build());
      return this;
    }
    public Builder mergePeopleProof(PlayerDanmakuPeopleProof value) {
      copyOnWrite();
      instance.mergePeopleProof(value);
      return this;
    }
    public Builder clearPeopleProof() {  copyOnWrite();
      instance.clearPeopleProof();
      return this;
    }

  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new DmPlayerConfigReq();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "ts_",
            "switch_",
            "switchSave_",
            "useDefaultConfig_",
            "aiRecommendedSwitch_",
            "aiRecommendedLevel_",
            "blocktop_",
            "blockscroll_",
            "blockbottom_",
            "blockcolorful_",
            "blockrepeat_",
            "blockspecial_",
            "opacity_",
            "scalingfactor_",
            "domain_",
            "speed_",
            "enableblocklist_",
            "inlinePlayerDanmakuSwitch_",
            "seniorModeSwitch_",
            "aiRecommendedLevelV2_",
            "enableHerdDm_",
            "blocktopBottom_",
            "domainV2_",
            "density_",
            "subtitleProof_",
            "peopleProof_",
          };
          // Schema descriptor for the lite runtime: 26 fields numbered 1 to 26, in the order of the names above.
          java.lang.String info =
              "\u0000\u001a\u0000\u0000\u0001\u001a\u001a\u0000\u0000\u0000\u0001\u0002\u0002\t" +
              "\u0003\t\u0004\t\u0005\t\u0006\t\u0007\t\b\t\t\t\n\t\u000b\t\f\t\r\t\u000e\t\u000f\t" +
              "\u0010\t\u0011\t\u0012\t\u0013\t\u0014\t\u0015\t\u0016\t\u0017\t\u0018\t\u0019\t\u001a" +
              "\t";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<DmPlayerConfigReq> parser = PARSER;
        if (parser == null) {
          synchronized (DmPlayerConfigReq.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<DmPlayerConfigReq>(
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


  private static final DmPlayerConfigReq DEFAULT_INSTANCE;
  static {
    DmPlayerConfigReq defaultInstance = new DmPlayerConfigReq();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      DmPlayerConfigReq.class, defaultInstance);
  }

  public static DmPlayerConfigReq getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<DmPlayerConfigReq> PARSER;

  public static com.google.protobuf.Parser<DmPlayerConfigReq> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
