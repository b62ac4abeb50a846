package tv.danmaku.videoplayer.basic.tracker;

/**
 * Mutable record of one playback tracking event. Every field is public and written directly, so
 * nothing checks or copies the values.
 */
public class TrackerEntity {
	public int 		mMode = 0;    // 默认流畅
	public int 		mEnterMode;   // 播放模式
	public String 	mJumpFrom;    //跳转的来源
	public String 	mUrl;
	public String 	mCpuName;
	public int 		mRetryParse;
	public int 		mRetryCount;
	public int		mSegmentIndex;
	public int 		mEvent;
	public long 	mTimeOfVideo;  // 视频启播的开始时间
	public long 	mTimeOfSession;
	public long 	mTimeOfEvent;  // 当前事件开始播放正片的时间
	public String 	mSignalStrength; // '状态+国家代码
	public String 	mSession;
	public int 		mError;
	public int 		mHttpCode;
	public String 	mDashCurVideoId;
	public String 	mDashNextVideoId;
	/**
	 * Starts at -1 rather than 0, so an entity whose network type was never set can be told apart
	 * from a real type 0.
	 */
	public int 		mNetType = -1;
	public int 		mCid;
	
    public int      mSeekFlag;        // 是否使用了Seek
    public long     mSeekTo;        // 跳转的位置
    public int      mSeekDiff;      // 跳转和实际seek的差值
    public int      mAccurateSeekToTargetTime;
	
	/*
	Listen 字段
    */
	public String 	mHost;
	public String 	mIp;
	public long 	mFileSize;
	public long 	mTcpSpeed;
	public String 	mFps;
	public long 	mDuration;
	public String 	mAbgroup;
	public String 	mSpyAbgroup;
	public String 	mExtraString;
	public int 		mHWErrorCode;
	public int 		mDnsIsIp;
	public int 		mDnsCached; 		// dns 是否为cache
	
	public int 		mStartFirstRender;  // 快显功能 启动第一个buf后渲染的时间
	
	public long 	mHttpOffset;  // 断点续传
	public long 	mExtraCount;

	public int 		mRetryHttpCounter;
	public int 		mFirstHttpFail;

	public long 	mBitrate;     //码率 提取视频流码率
	
	public String 	mVcodec;
	/**
	 * A float, unlike the other counters, so fractional playback speeds can be stored.
	 */
	public float 	mPlayerSpeed;
	public long  	mPlayedTime;

	public long 	mMaxBufCacheTime;
	public long 	mContentLength;

    public long     mIjkFirstHttpTime;//ijk从后台切到前台，第一个http请求Jni返回时间戳
    public long     mIjkInitTime;//ijk初始化结束时间
	
	// dash 播放增加如下上报字段
	public float 	mVdecFps;       //视频解码帧率
	public float 	mVrenderFps;    // 视频渲染帧率
	public long 	mCacheCurBitrate; // dash 当前buf带宽
	public String 	mAcodec;

	public long 	mCacheCheckCount;
	public long 	mCacheNetRetryCount; // dash 请求segment 重试次数
	public long     mCacheDeficitCount; //断流次数
	public long     mCacheDeficitBytes; //断流时的视频和音频buffer大小包括内存和本地的, 采样点2-5s一个值

	// add for ijk player
	public long 	mVideoCachedDuration;  // video cache缓存大小   ms
	public long 	mAudioCachedDuration;  // audio cache缓存大小   ms

	public long 	mVideoPkgDuration;
	public long 	mVideoDecodePkgDuration;

	public long 	mVideoCachedBytes;     // 内存里的video缓存
	public long 	mAudioCachedBytes;     // 内存里的audio缓存
	public long 	mVideoCachedPackets;   // ijk 缓冲区视频总包数
	public long 	mAudioCachedPackets;   // ijk 缓冲区音频总包数

	public float 	mDropFrameRate;        // 解码掉帧率, 2-5s一个采样点
	public int 		mHeight;   //android 视频宽高
	public int 		mWidth;    //android 视频宽高
	
	public String 	mVcodeDecoder;         //硬解的Decoder name

}
