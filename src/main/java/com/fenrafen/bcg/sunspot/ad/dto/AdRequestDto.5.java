package com.fenrafen.bcg.sunspot.ad.dto;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;
import java.util.Collections;
import java.util.Map;

public final class AdRequestDto extends GeneratedMessageLite<
    AdRequestDto, AdRequestDto.Builder> implements
    AdRequestDtoOrBuilder {
  private Internal.ProtobufList<String> adAccountConversions_ = GeneratedMessageLite.emptyProtobufList();
  private Internal.ProtobufList<String> companyGroupConversions_ = GeneratedMessageLite.emptyProtobufList();

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new AdRequestDto();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[]{
            "requestId_",
            "requestTime_",
            "requestType_",
            "mid_",
            "buvid_",
            "sid_",
            "resourceList_",
            LocationResourceDto.class,
            "ip_",
            "country_",
            "province_",
            "city_",
            "network_",
            "mobiApp_",
            "build_",
            "coldBoot_",
            "feeds_",
            "videoPageRecommend_",
            "dynamicPage_",
            "imei_",
            "idfa_",
            "androidId_",
            "mac_",
            "oaid_",
            "miniGameAppId_",
            "lon_",
            "lat_",
            "screenSize_",
            "vendor_",
            "model_",
            "ua_",
            "uaSys_",
            "uaWeb_",
            "osV_",
            "imageStyle_",
            "fromSpmid_",
            "spmid_",
            "from_",
            "aid_",
            "cid_",
            "seasonId_",
            "epId_",
            "videoCategory_",
            "videoUpMid_",
            "vctags_",
            "videoPoliticalSensitive_",
            "avDuration_",
            "avOriginal_",
            "avIsVerticalScreen_",
            "avPlayDuration_",
            "avPlayDurationPercent_",
            "avNumDanmu_",
            "avNumReply_",
            "avNumCoin_",
            "avNumShare_",
            "avNumFav_",
            "avNumLike_",
            "dmpUserProfileMark_",
            "vip_",
            "age_",
            "ageProbList_",
            "gender_",
            "genderProb_",
            "preferTagIds_",
            "expPreferTagIds_",
            "crowIds_",
            "regularGroups_",
            "businessGroups_",
            "packageGroups_",
            "extendGroups_",
            "otherGroups_",
            "followList_",
            "blackListMids_",
            "blackListedMids_",
            "persoanlFlyShieldList_",
            "preferStypeIds_",
            "lastVideos_",
            LongEventEntryDto.class,
            "lastAdsClick_",
            LongEventEntryDto.class,
            "userAppInfoList_",
            UserAppInfoDto.class,
            "unitConversions_",
            "adAccountConversions_",
            "companyGroupConversions_",
            "dmpContentTags_",
            "dmpClickEvents_",
            AdEventDto.class,
            "companyGroupClickEvents_",
            AdEventDto.class,
            "dmpFollowUps_",
            "dmpFollowUpCategories_",
            "subscribeTags_",
            "searchKeyWords_",
            StringEventEntryDto.class,
            "bangumis_",
            "sensitiveCategoryIds_",
            "sensitiveCompanyIds_",
            "styleAbilityEnumIds_",
            "sensitiveCreativeTagIds_",
            "avoidCompanyGroupIdSet_",
            "feedsNxtPtr_",
            "unitShowCounts_",
            UnitShowCountsDefaultEntryHolder.defaultEntry,
            "scheduleShowCounts_",
            ScheduleShowCountsDefaultEntryHolder.defaultEntry,
            "unitShowConfigCounts_",
            UnitShowConfigCountsDefaultEntryHolder.defaultEntry,
            "recentUnitIds_",
            "feedsUnitIdSet_",
            "videoAvoidUnitIdSet_",
            "lastAds_",
            LongEventEntryDto.class,
            "inlineControlModule_",
            "recentAccountBusinessCategoryTupleSetForFeeds_",
            AccountBusinessCategoryTupleDto.class,
            "recentAccountBusinessCategoryTupleSetForVideo_",
            AccountBusinessCategoryTupleDto.class,
            "recentCompanyGroupProductTupleSetForFeeds_",
            AccountBusinessCategoryTupleDto.class,
            "namedFrequencyCellShowCounts_",
            NamedFrequencyCellShowCountsDefaultEntryHolder.defaultEntry,
            "namedLastestCells_",
            NamedLastestCellsDefaultEntryHolder.defaultEntry,
            "typedNamedFrequencyCells_",
            TypedNamedFrequencyCellsDefaultEntryHolder.defaultEntry,
            "feedsTypeLatestSingleFrequencyTargets_",
            FeedsTypeLatestSingleFrequencyTargetsDefaultEntryHolder.defaultEntry,
            "typeLastestSingleCoolings_",
            TypeLastestSingleCoolingsDefaultEntryHolder.defaultEntry,
            "coGroupOrAccMultiBrushTupleSetForDynamic_",
            CompanyGroupProductTupleDto.class,
            "coGroupOrAccHoursTupleInfoForDynamic_",
            CompanyGroupOrAccountProductInfoDto.class,
            "coGroupOrAccDaysTupleInfoForDynamic_",
            CompanyGroupOrAccountProductInfoDto.class,
            "styleAbilityCooling_",
            StyleAbilityCoolingDefaultEntryHolder.defaultEntry,
            "styleAbilityBrush_",
            "dislikeGradeConcreteIds_",
            DislikeGradeConcreteIdsDefaultEntryHolder.defaultEntry,
            "experimentName_",
            "cpcPriceFirst_",
            "openCpc_",
            "cpcTagFilter_",
            "cpcCrowdTarget_",
            "enableFilterByMinEcpm_",
            "playPageCtrPredictor_",
            "noQJust_",
            "enableDynamicFlowControl_",
            "feedTargeting_",
            "feedLooseFreq_",
            "coldBootBudget_",
            "feedsRandomResult_",
            "videoPageRandomResult_",
            "lrBussInterestOn_",
            "playpageMidPlaypage7DShwClkFromRedisOn_",
            "dmpOnPreferTagExp_",
            "pcvrStrategy_",
            "pcvrTable_",
            "adxPkEnhanceFatcor_",
            "adMechanismMonitor_",
            "disabledSources_",
            "feedsRotateBrushes_",
            "feedsRotateBrushesForVip_",
            "userAdsShowEta_",
            "videoAvoidUnitTimes_",
            "videoAvoidUnitTimesForVip_",
            "enableGd_",
            "removeFrequencyControl_",
            "pctrStrategy_",
            "pctrFlyStrategy_",
            "playpagePctrStrategy_",
            "usePlaypagePctrStrategy_",
            "pctrForCpm_",
            "genderDemographicStrategyEnum_",
            "ageDemographicStrategyEnum_",
            "brushDuplicateFilterForVip_",
            "brushDuplicateFilterForNormal_",
            "outterCtrQFactor_",
            "innerCtrQFactor_",
            "pkOuterCtrQFactor_",
            "pkInnerCtrQFactor_",
            "accTagWeightName_",
            "freqLimit_",
            "outerThres_",
            "outerThresBottom_",
            "outerQuitWhenNoInner_",
            "outerLowCtrLimit_",
            "androidCpcCtrThreshold_",
            "iosCpcCtrThreshold_",
            "ipadCpcCtrThreshold_",
            "androidCpcEcpmThreshold_",
            "iosCpcEcpmThreshold_",
            "ipadCpcEcpmThreshold_",
            "androidCpmCtrThreshold_",
            "iosCpmCtrThreshold_",
            "ipadCpmCtrThreshold_",
            "androidCpmEcpmThreshold_",
            "iosCpmEcpmThreshold_",
            "ipadCpmEcpmThreshold_",
            "dpaPctrCoefficient_",
            "unDpaPctrCoefficient_",
            "dpaAndroidCtrThreshold_",
            "dpaIosCtrThreshold_",
            "unDpaAndroidCtrThreshold_",
            "unDpaIosCtrThreshold_",
            "dpaAndroidEcpmThreshold_",
            "dpaIosEcpmThreshold_",
            "unDpaAndroidEcpmThreshold_",
            "unDpaIosEcpmThreshold_",
            "playpageInnerAndroidCtrThreshold_",
            "playpageInnerIosCtrThreshold_",
            "playpageInnerAndroidEcpmThreshold_",
            "playpageInnerIosEcpmThreshold_",
            "usePrior_",
            "useRedisStockConfig_",
            "playpagePcvrTable_",
            "cpaPcvrTable_",
            "cpaPlayPagePcvrTable_",
            "cpaConfigKey_",
            "expRatioTracer_",
            "dynamicFrom_",
            "dynamicBrushTimes_",
            "enableCtrTruncation_",
            "ctrTruncationNewOuterUnitNum_",
            "ctrTruncationNewInnerUnitNum_",
            "ctrTruncationOldOuterUnitNum_",
            "ctrTruncationOldInnerUnitNum_",
            "enableColdBootStrategy_",
            "coldBootPickedNumber_",
            "outerAdPriority_",
            "androidInnerCpcCtrThreshold_",
            "iosInnerCpcCtrThreshold_",
            "androidInnerCpcEcpmThreshold_",
            "iosInnerCpcEcpmThreshold_",
            "ipadInnerCpcEcpmThreshold_",
            "androidInnerCpmCtrThreshold_",
            "iosInnerCpmCtrThreshold_",
            "androidInnerCpmEcpmThreshold_",
            "iosInnerCpmEcpmThreshold_",
            "switchOnLowCreativeWeight_",
            "nonRotateSourceIndex_",
            "noOuterAdOverMaxBrush_",
            "cardIndexInnerOuterControl_",
            "feedbackStrategyId_",
            "enableCvrThreshold_",
            "resistGif_",
            "landscape_",
            "personalFlyFeedCtrThreshold_",
            "personalFlyPlayPageCtrThreshold_",
            "personalFlyFeedEcpmThreshold_",
            "personalFlyPlayPageEcpmThreshold_",
            "contentUpMinCtr_",
            "contentFlyFeedEcpmThreshold_",
            "contentFlyPlayPageEcpmThreshold_",
            "personalUpEcpmWeight_",
            "personalUpFeatureWeightExpName_",
            "personalUpFeatureWeightInnerSquashing_",
            "personalUpFeatureWeightOuterSquashing_",
            "openDivin_",
            "upMid_",
            "followPolicy_",
            "outerBeatInnerExpName_",
            "onFilterOptimize_",
            "enablePredictionForDpa_",
            "openFlyDynamicThreshold_",
            "useNewDynamicThreshold_",
            "personUpDynamicThresholdPlayCounts_",
            "personUpDynamicThresholdFansIncreaseT_",
            "personUpDynamicThresholdExpKey_",
            "personUpDynamicThresholdPlayCountDefaultThreshold_",
            "personUpDynamicThresholdFansIncreaseDefaultThreshold_",
            "creativeGradeScore_",
            "creativeGradeStrategy_",
            "enableCompanyProductFilter_",
            "removeComCreativeTypeFilter_",
            "limitAdxAfterTime_",
            "pricingStrategyName_",
            "innerDynamicPriceRatio_",
            "outerDynamicPriceRatio_",
            "enablePricingStrategy_",
            "enableParallel_",
            "playpageRecallStrategy_",
            "feedRecallStrategy_",
            "businessMarkGroup_",
            "dynamicFlyExpName_",
            "openDivinPcvr_",
            "openDivinPf_",
            "useH5_",
            "h5AndroidTestVersion_",
            "h5IosTestVersion_",
            "h5IpadTestVersion_",
            "openPlayPageDynamicTitle_",
            "openFeedsDynamicTitle_",
            "openPlayPageDynamicImg_",
            "openFeedsDynamicImg_",
            "dynamicTitleTableName_",
            "dynamicImgTableName_",
            "ocpxNew_",
            "flyCpaConfigKey_",
            "pcvrFlyStrategy_",
            "performanceExpName_",
            "topViewId_",
            "gameId_",
            "playpageDpaCreativeCutOn_",
            "feedsDpaCreativeCutOn_",
            "feedsDpaCreativeCutCount_",
            "playpageDpaCreativeCutCount_",
            "dpaCutRandomRatio_",
            "cutOffCreativeMinShow_",
            "powderRisingC_",
            PowderRisingCDefaultEntryHolder.defaultEntry,
            "powderRisingDefaultAvgCvr_",
            "powderRisingBetaMin_",
            "powderRisingBetaMax_",
            "powderRisingExpKey_",
            "sspParallel_",
            "freqRules_",
            FreqRuleDto.class,
            "ctrPredictorTimeout_",
            "pcvrThresholdExpKey_",
            "dpaCutByRecall_",
            "feedsCloseSmallBudget_",
            "playpageCloseSmallBudget_",
            "sortAdx_",
            "sensitiveAccountIds_",
            "userAdsShowEtaForVip_",
            "preLoading_",
            "dmpOnExp_",
            "dmpExpKey_",
            "dmpOnAgeExp_",
            "dmpOnGenderExp_",
            "dmpOnContentTagExp_",
            "dmpOnGroupsExp_",
            "dmpIgnoredType_",
          };
          String info =
              "\u0000\u0136\u0000\u0000\u0001\u0136\u0136\u000b1\u0000\u0001\u0208\u0002\u0002" +
              "\u0003\u0208\u0004\u0002\u0005\u0208\u0006\u0208\u0007\u001b\b\u0208\t\u0208\n\u0208\u000b" +
              "\u0208\f\u0208\r\u0208\u000e\u0004\u000f\u0007\u0010\u0007\u0011\u0007\u0012\u0007\u0013\u0208" +
              "\u0014\u0208\u0015\u0208\u0016\u0208\u0017\u0208\u0018\u0208\u0019\u0208\u001a\u0208\u001b\u0208" +
              "\u001c\u0208\u001d\u0208\u001e\u0208\u001f\u0208 \u0208!\u0208\"\u0004#\u0208$\u0208" +
              "%\u0208&\u0002\'\u0002(\u0002)\u0002*\u0004+\u0002,\'-\u0007.\u0208/\u00040\u0004" +
              "1\u00042\u00043\u00044\u00045\u00046\u00047\u00048\u00049\u0004:\u0007;\u0004<#=\u0004" +
              ">\u0000?\'@\'A\'B\'C\'D\'E\'F\'G%H%I%J%K\'L\u001bM\u001bN\u001bO\u021aP\u021a" +
              "Q\u021aR\'S\u001bT\u001bU\'V\'W\'X\u001bY\'Z%[%\\%]%^%_\u0004`2a" +
              "2b2c%d%e%f\u001bg\u0004h\u001bi\u001bj\u001bk2l2m2n2o2p\u001b" +
              "q\u001br\u001bs2t\u021au2v\u0208w\u0007x\u0007y\u0007z\u0007" +
              "{\u0007|\u0007}\u0007~\u0007\u007f\u0007\u0080\u0007\u0081\u0007\u0082" +
              "\u0007\u0083\u0007\u0084\u0007\u0085\u0007\u0086\u0007\u0087\u0208\u0088\u0208" +
              "\u0089\u0004\u008a\u0004\u008b\'\u008c\u0004\u008d\u0004\u008e\u0004\u008f\u0004\u0090\u0004" +
              "\u0091\u0007\u0092\u0007\u0093\u0208\u0094\u0208\u0095\u0208\u0096\u0007\u0097\u0007\u0098" +
              "\u0208\u0099\u0208\u009a\u0007\u009b\u0007\u009c\u0000\u009d\u0000\u009e\u0000\u009f\u0000" +
              "\u00a0\u0208\u00a1\u0004\u00a2\u0007\u00a3\u0007\u00a4\u0007\u00a5\u0002\u00a6\u0002" +
              "\u00a7\u0002\u00a8\u0002\u00a9\u0002\u00aa\u0002\u00ab\u0002\u00ac\u0002\u00ad\u0002" +
              "\u00ae\u0002\u00af\u0002\u00b0\u0002\u00b1\u0002\u00b2\u0000\u00b3\u0000\u00b4\u0002" +
              "\u00b5\u0002\u00b6\u0002\u00b7\u0002\u00b8\u0000\u00b9\u0000\u00ba\u0000\u00bb\u0000" +
              "\u00bc\u0002\u00bd\u0002\u00be\u0000\u00bf\u0000\u00c0\u0007\u00c1\u0007\u00c2\u0208" +
              "\u00c3\u0208\u00c4\u0208\u00c5\u0208\u00c6\u0004\u00c7\u0208\u00c8\u0004\u00c9\u0007" +
              "\u00ca\u0004\u00cb\u0004\u00cc\u0004\u00cd\u0004\u00ce\u0007\u00cf\u0004\u00d0\u0007" +
              "\u00d1\u0002\u00d2\u0002\u00d3\u0002\u00d4\u0002\u00d5\u0002\u00d6\u0002\u00d7\u0002" +
              "\u00d8\u0002\u00d9\u0002\u00da\u0007\u00db\u0004\u00dc\u0007\u00dd\u0004\u00de\u0004" +
              "\u00df\u0007\u00e0\u0004\u00e1\u0007\u00e2\u0002\u00e3\u0002\u00e4\u0002\u00e5\u0002" +
              "\u00e6\u0002\u00e7\u0002\u00e8\u0002\u00e9\u0000\u00ea\u0208\u00eb\u0000\u00ec\u0000" +
              "\u00ed\u0007\u00ee\u0002\u00ef\u0007\u00f0\u0208\u00f1\u0007\u00f2\u0007\u00f3\u0007" +
              "\u00f4\u0007\u00f5\u0000\u00f6\u0000\u00f7\u0208\u00f8\u0000\u00f9\u0000\u00fa\u0004" +
              "\u00fb\u0208\u00fc\u0007\u00fd\u0007\u00fe\u0007\u00ff\u0208\u0100\u0004\u0101\u0004" +
              "\u0102\u0007\u0103\u0007\u0104\u0208\u0105\u0208\u0106\u0208\u0107\u0208\u0108\u0007" +
              "\u0109\u0007\u010a\u0007\u010b\u0004\u010c\u0004\u010d\u0004\u010e\u0007\u010f\u0007" +
              "\u0110\u0007\u0111\u0007\u0112\u0208\u0113\u0208\u0114\u0007\u0115\u0208\u0116\u0208" +
              "\u0117\u0208\u0118\u0004\u0119\u0208\u011a\u0007\u011b\u0007\u011c\u0004\u011d\u0004" +
              "\u011e\u0004\u011f\u0004\u01202\u0121\u0000\u0122\u0000\u0123\u0000\u0124\u0208" +
              "\u0125\u0007\u0126\u001b\u0127\u0004\u0128\u0208\u0129\u0007\u012a\u0007\u012b\u0007" +
              "\u012c\u0007\u012d%\u012e\u0004\u012f\u0007\u0130\u0007\u0131\u0208\u0132\u0007" +
              "\u0133\u0007\u0134\u0007\u0135\u0007\u0136\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<AdRequestDto> parser = PARSER;
        if (parser == null) {
          synchronized (AdRequestDto.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<AdRequestDto>(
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

private static volatile Parser<AdRequestDto> PARSER;

private static final com.fenrafen.bcg.sunspot.ad.dto.AdRequestDto DEFAULT_INSTANCE = new AdRequestDto();

@Override
public com.google.protobuf.ByteString
    getAdAccountConversionsBytes(int index) {
return com.google.protobuf.ByteString.copyFromUtf8(
    adAccountConversions_.get(index));
}

@Override
public com.google.protobuf.ByteString
    getCompanyGroupConversionsBytes(int index) {
return com.google.protobuf.ByteString.copyFromUtf8(
    companyGroupConversions_.get(index));
}

@Override
public Map<Integer, StringList> getDislikeGradeConcreteIdsMap() {
return Collections.unmodifiableMap(internalGetDislikeGradeConcreteIds());
}

private static final class PowderRisingCDefaultEntryHolder {
  static final com.google.protobuf.MapEntryLite<
      java.lang.String, com.fenrafen.bcg.sunspot.ad.dto.StringDoubleMap> defaultEntry =
          com.google.protobuf.MapEntryLite
          .<java.lang.String, com.fenrafen.bcg.sunspot.ad.dto.StringDoubleMap>newDefaultInstance(
              com.google.protobuf.WireFormat.FieldType.STRING,
              "",
              com.google.protobuf.WireFormat.FieldType.MESSAGE,
              com.fenrafen.bcg.sunspot.ad.dto.StringDoubleMap.getDefaultInstance());
}

private static final class DislikeGradeConcreteIdsDefaultEntryHolder {
  static final com.google.protobuf.MapEntryLite<
      java.lang.Integer, com.fenrafen.bcg.sunspot.ad.dto.StringList> defaultEntry =
          com.google.protobuf.MapEntryLite
          .<java.lang.Integer, com.fenrafen.bcg.sunspot.ad.dto.StringList>newDefaultInstance(
              com.google.protobuf.WireFormat.FieldType.INT32,
              0,
              com.google.protobuf.WireFormat.FieldType.MESSAGE,
              com.fenrafen.bcg.sunspot.ad.dto.StringList.getDefaultInstance());
}

private static final class StyleAbilityCoolingDefaultEntryHolder {
  static final com.google.protobuf.MapEntryLite<
      java.lang.String, java.lang.Long> defaultEntry =
          com.google.protobuf.MapEntryLite
          .<java.lang.String, java.lang.Long>newDefaultInstance(
              com.google.protobuf.WireFormat.FieldType.STRING,
              "",
              com.google.protobuf.WireFormat.FieldType.INT64,
              0L);
}

private static final class TypeLastestSingleCoolingsDefaultEntryHolder {
  static final com.google.protobuf.MapEntryLite<
      java.lang.String, com.fenrafen.bcg.sunspot.ad.dto.StringLongMap> defaultEntry =
          com.google.protobuf.MapEntryLite
          .<java.lang.String, com.fenrafen.bcg.sunspot.ad.dto.StringLongMap>newDefaultInstance(
              com.google.protobuf.WireFormat.FieldType.STRING,
              "",
              com.google.protobuf.WireFormat.FieldType.MESSAGE,
              com.fenrafen.bcg.sunspot.ad.dto.StringLongMap.getDefaultInstance());
}

private static final class FeedsTypeLatestSingleFrequencyTargetsDefaultEntryHolder {
  static final com.google.protobuf.MapEntryLite<
      java.lang.String, com.fenrafen.bcg.sunspot.ad.dto.LongList> defaultEntry =
          com.google.protobuf.MapEntryLite
          .<java.lang.String, com.fenrafen.bcg.sunspot.ad.dto.LongList>newDefaultInstance(
              com.google.protobuf.WireFormat.FieldType.STRING,
              "",
              com.google.protobuf.WireFormat.FieldType.MESSAGE,
              com.fenrafen.bcg.sunspot.ad.dto.LongList.getDefaultInstance());
}

private static final class TypedNamedFrequencyCellsDefaultEntryHolder {
  static final com.google.protobuf.MapEntryLite<
      java.lang.String, com.fenrafen.bcg.sunspot.ad.dto.StringLongEntryMap> defaultEntry =
          com.google.protobuf.MapEntryLite
          .<java.lang.String, com.fenrafen.bcg.sunspot.ad.dto.StringLongEntryMap>newDefaultInstance(
              com.google.protobuf.WireFormat.FieldType.STRING,
              "",
              com.google.protobuf.WireFormat.FieldType.MESSAGE,
              com.fenrafen.bcg.sunspot.ad.dto.StringLongEntryMap.getDefaultInstance());
}

private static final class NamedLastestCellsDefaultEntryHolder {
  static final com.google.protobuf.MapEntryLite<
      java.lang.String, com.fenrafen.bcg.sunspot.ad.dto.IntLatestCellDto> defaultEntry =
          com.google.protobuf.MapEntryLite
          .<java.lang.String, com.fenrafen.bcg.sunspot.ad.dto.IntLatestCellDto>newDefaultInstance(
              com.google.protobuf.WireFormat.FieldType.STRING,
              "",
              com.google.protobuf.WireFormat.FieldType.MESSAGE,
              com.fenrafen.bcg.sunspot.ad.dto.IntLatestCellDto.getDefaultInstance());
}

private static final class NamedFrequencyCellShowCountsDefaultEntryHolder {
  static final com.google.protobuf.MapEntryLite<
      java.lang.String, java.lang.Long> defaultEntry =
          com.google.protobuf.MapEntryLite
          .<java.lang.String, java.lang.Long>newDefaultInstance(
              com.google.protobuf.WireFormat.FieldType.STRING,
              "",
              com.google.protobuf.WireFormat.FieldType.INT64,
              0L);
}

private static final class UnitShowConfigCountsDefaultEntryHolder {
  static final com.google.protobuf.MapEntryLite<
      java.lang.Long, java.lang.Long> defaultEntry =
          com.google.protobuf.MapEntryLite
          .<java.lang.Long, java.lang.Long>newDefaultInstance(
              com.google.protobuf.WireFormat.FieldType.INT64,
              0L,
              com.google.protobuf.WireFormat.FieldType.INT64,
              0L);
}

private static final class ScheduleShowCountsDefaultEntryHolder {
  static final com.google.protobuf.MapEntryLite<
      java.lang.Long, java.lang.Long> defaultEntry =
          com.google.protobuf.MapEntryLite
          .<java.lang.Long, java.lang.Long>newDefaultInstance(
              com.google.protobuf.WireFormat.FieldType.INT64,
              0L,
              com.google.protobuf.WireFormat.FieldType.INT64,
              0L);
}

private static final class UnitShowCountsDefaultEntryHolder {
  static final com.google.protobuf.MapEntryLite<
      java.lang.Long, java.lang.Long> defaultEntry =
          com.google.protobuf.MapEntryLite
          .<java.lang.Long, java.lang.Long>newDefaultInstance(
              com.google.protobuf.WireFormat.FieldType.INT64,
              0L,
              com.google.protobuf.WireFormat.FieldType.INT64,
              0L);
}

}
