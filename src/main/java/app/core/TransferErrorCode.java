package app.core;

/**
 * <pre>
 * 传输错误码
 * </pre>
 */
public enum TransferErrorCode
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <pre>
   * 连接超时
   * </pre>
   *
   * <code>CONNECTION_TIMEOUT = 0;</code>
   */
  CONNECTION_TIMEOUT(0),
  /**
   * <pre>
   * 连接断开
   * </pre>
   *
   * <code>CONNECTION_LOST = 1;</code>
   */
  CONNECTION_LOST(1),
  /**
   * <pre>
   * 任务超时
   * </pre>
   *
   * <code>TASK_TIMEOUT = 2;</code>
   */
  TASK_TIMEOUT(2),
  /**
   * <pre>
   * 带宽不足
   * </pre>
   *
   * <code>SUBSCRIBE_FAIL_INSUFFICIENT_BANDWIDTH = 3;</code>
   */
  SUBSCRIBE_FAIL_INSUFFICIENT_BANDWIDTH(3),
  /**
   * <pre>
   * 上传限速
   * </pre>
   *
   * <code>SUBSCRIBE_FAIL_UPLOAD_SPEED_LIMITED = 4;</code>
   */
  SUBSCRIBE_FAIL_UPLOAD_SPEED_LIMITED(4),
  /**
   * <pre>
   * 资源未找到
   * </pre>
   *
   * <code>SUBSCRIBE_FAIL_RESOURCE_NOT_FOUND = 5;</code>
   */
  SUBSCRIBE_FAIL_RESOURCE_NOT_FOUND(5),
  /**
   * <pre>
   * 分片未找到
   * </pre>
   *
   * <code>SUBSCRIBE_FAIL_SEGMENT_NOT_FOUND = 6;</code>
   */
  SUBSCRIBE_FAIL_SEGMENT_NOT_FOUND(6),
  /**
   * <pre>
   * 订阅超时
   * </pre>
   *
   * <code>SUBSCRIBE_FAIL_TIMEOUT = 7;</code>
   */
  SUBSCRIBE_FAIL_TIMEOUT(7),
  /**
   * <pre>
   * 上传数量限制
   * </pre>
   *
   * <code>SUBSCRIBE_FAIL_UPLOAD_COUNT_LIMITED = 8;</code>
   */
  SUBSCRIBE_FAIL_UPLOAD_COUNT_LIMITED(8),
  /**
   * <pre>
   * segment_id不同
   * </pre>
   *
   * <code>SUBSCRIBE_FAIL_SEGMENT_ID_DIFF = 9;</code>
   */
  SUBSCRIBE_FAIL_SEGMENT_ID_DIFF(9),
  /**
   * <pre>
   * md5校验失败
   * </pre>
   *
   * <code>SUBSCRIBE_FAIL_MD5_CHECK = 10;</code>
   */
  SUBSCRIBE_FAIL_MD5_CHECK(10),
  /**
   * Stands for a wire number this enum does not list; it has no number of its own, so getNumber
   * throws for it.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <pre>
   * 连接超时
   * </pre>
   *
   * <code>CONNECTION_TIMEOUT = 0;</code>
   */
  public static final int CONNECTION_TIMEOUT_VALUE = 0;
  /**
   * <pre>
   * 连接断开
   * </pre>
   *
   * <code>CONNECTION_LOST = 1;</code>
   */
  public static final int CONNECTION_LOST_VALUE = 1;
  /**
   * <pre>
   * 任务超时
   * </pre>
   *
   * <code>TASK_TIMEOUT = 2;</code>
   */
  public static final int TASK_TIMEOUT_VALUE = 2;
  /**
   * <pre>
   * 带宽不足
   * </pre>
   *
   * <code>SUBSCRIBE_FAIL_INSUFFICIENT_BANDWIDTH = 3;</code>
   */
  public static final int SUBSCRIBE_FAIL_INSUFFICIENT_BANDWIDTH_VALUE = 3;
  /**
   * <pre>
   * 上传限速
   * </pre>
   *
   * <code>SUBSCRIBE_FAIL_UPLOAD_SPEED_LIMITED = 4;</code>
   */
  public static final int SUBSCRIBE_FAIL_UPLOAD_SPEED_LIMITED_VALUE = 4;
  /**
   * <pre>
   * 资源未找到
   * </pre>
   *
   * <code>SUBSCRIBE_FAIL_RESOURCE_NOT_FOUND = 5;</code>
   */
  public static final int SUBSCRIBE_FAIL_RESOURCE_NOT_FOUND_VALUE = 5;
  /**
   * <pre>
   * 分片未找到
   * </pre>
   *
   * <code>SUBSCRIBE_FAIL_SEGMENT_NOT_FOUND = 6;</code>
   */
  public static final int SUBSCRIBE_FAIL_SEGMENT_NOT_FOUND_VALUE = 6;
  /**
   * <pre>
   * 订阅超时
   * </pre>
   *
   * <code>SUBSCRIBE_FAIL_TIMEOUT = 7;</code>
   */
  public static final int SUBSCRIBE_FAIL_TIMEOUT_VALUE = 7;
  /**
   * <pre>
   * 上传数量限制
   * </pre>
   *
   * <code>SUBSCRIBE_FAIL_UPLOAD_COUNT_LIMITED = 8;</code>
   */
  public static final int SUBSCRIBE_FAIL_UPLOAD_COUNT_LIMITED_VALUE = 8;
  /**
   * <pre>
   * segment_id不同
   * </pre>
   *
   * <code>SUBSCRIBE_FAIL_SEGMENT_ID_DIFF = 9;</code>
   */
  public static final int SUBSCRIBE_FAIL_SEGMENT_ID_DIFF_VALUE = 9;
  /**
   * <pre>
   * md5校验失败
   * </pre>
   *
   * <code>SUBSCRIBE_FAIL_MD5_CHECK = 10;</code>
   */
  public static final int SUBSCRIBE_FAIL_MD5_CHECK_VALUE = 10;


  @Override
  public final int getNumber() {
    // Throwing here means the placeholder -1 is never returned as a code, so check for
    // UNRECOGNIZED before asking for the number.
    if (this == UNRECOGNIZED) {
      throw new java.lang.IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @java.lang.Deprecated
  public static TransferErrorCode valueOf(int value) {
    // Same result as forNumber, including null for unknown numbers.
    return forNumber(value);
  }

  /**
   * Maps 0 to 10 onto their constants and returns null, never UNRECOGNIZED, for any other number;
   * forNumber(11) and forNumber(-1) both give null.
   */
  public static TransferErrorCode forNumber(int value) {
    // Each case must match the number passed to the constant above and its _VALUE field.
    switch (value) {
      case 0: return CONNECTION_TIMEOUT;
      case 1: return CONNECTION_LOST;
      case 2: return TASK_TIMEOUT;
      case 3: return SUBSCRIBE_FAIL_INSUFFICIENT_BANDWIDTH;
      case 4: return SUBSCRIBE_FAIL_UPLOAD_SPEED_LIMITED;
      case 5: return SUBSCRIBE_FAIL_RESOURCE_NOT_FOUND;
      case 6: return SUBSCRIBE_FAIL_SEGMENT_NOT_FOUND;
      case 7: return SUBSCRIBE_FAIL_TIMEOUT;
      case 8: return SUBSCRIBE_FAIL_UPLOAD_COUNT_LIMITED;
      case 9: return SUBSCRIBE_FAIL_SEGMENT_ID_DIFF;
      case 10: return SUBSCRIBE_FAIL_MD5_CHECK;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<TransferErrorCode>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * Lookup handed to the protobuf runtime; it delegates to forNumber so both agree on which
   * numbers exist.
   */
  private static final com.google.protobuf.Internal.EnumLiteMap<
      TransferErrorCode> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<TransferErrorCode>() {
          public TransferErrorCode findValueByNumber(int number) {
            return TransferErrorCode.forNumber(number);
          }
        };

  public static com.google.protobuf.Internal.EnumVerifier 
      internalGetVerifier() {
    return TransferErrorCodeVerifier.INSTANCE;
  }

  private static final class TransferErrorCodeVerifier implements 
       com.google.protobuf.Internal.EnumVerifier { 
          static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new TransferErrorCodeVerifier();
          /**
           * True exactly for 0 through 10; a new constant passes this check only once forNumber
           * has a case for it.
           */
          public boolean isInRange(int number) {
            return TransferErrorCode.forNumber(number) != null;
          }
        };

  /**
   * Wire number of the constant; -1 only for UNRECOGNIZED.
   */
  private final int value;

  private TransferErrorCode(int value) {
    this.value = value;
  }
}
