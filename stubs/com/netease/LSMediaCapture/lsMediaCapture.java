/* Stand-in for NetEase live capture (not served): captures and sends nothing. It checks the URL
 * in initLiveStream (9 = URL not valid) and reports start (24) and stop (25) of streaming to the
 * handler on the main thread; the parameter classes only hold what the caller sets. */
package com.netease.LSMediaCapture;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class lsMediaCapture {
    private static final int MSG_URL_NOT_AUTH = 9;
    private static final int MSG_START_LIVESTREAMING_FINISHED = 24;
    private static final int MSG_STOP_LIVESTREAMING_FINISHED = 25;

    private final lsMessageHandler messageHandler;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean initialised;
    private boolean streaming;

    /**
     * The constructor keeps only the handler in this stub; the context, video size and filter flag
     * are ignored, whereas the SDK uses them to set up capture.
     */
    public lsMediaCapture(lsMessageHandler handler, Context context, int videoWidth, int videoHeight, boolean useFilter) {
        this.messageHandler = handler;
    }

    /** Accepts an rtmp:// URL; any other URL is reported as not valid and gives false. */
    public boolean initLiveStream(String url, LSLiveStreamingParaCtx paraCtx) {
        initialised = url != null && url.startsWith("rtmp://") && paraCtx != null;
        if (!initialised) {
            send(MSG_URL_NOT_AUTH);
        }
        return initialised;
    }

    /**
     * Starting here only sets the flag and posts message 24; unlike the SDK, no connection is
     * opened and nothing is captured or sent.
     */
    public void startLiveStreaming() {
        if (initialised && !streaming) {
            streaming = true;
            send(MSG_START_LIVESTREAMING_FINISHED);
        }
    }

    public void stopLiveStreaming() {
        if (streaming) {
            streaming = false;
            send(MSG_STOP_LIVESTREAMING_FINISHED);
        }
    }

    /**
     * This method and the ones down to setTraceLevel have empty bodies in this stub, where the SDK
     * acts on the preview, background music, audio route, filter and trace log.
     */
    public void stopVideoPreview() {
    }

    public void destroyVideoPreview() {
    }

    public void uninitLsMediaCapture(boolean stopped) {
        initialised = false;
        streaming = false;
    }

    public void setMixIntensity(int volume) {
    }

    public void resumePlayMusic() {
    }

    public void pausePlayMusic() {
    }

    public void stopPlayMusic() {
    }

    public void setAudioRouteMode(int mode) {
    }

    public void setFilterStrength(int strength) {
    }

    public void setTraceLevel(int level, String logPath) {
    }

    private void send(final int msg) {
        main.post(new Runnable() {
            @Override
            public void run() {
                messageHandler.handleMessage(msg, null);
            }
        });
    }

    public class LSLiveStreamingParaCtx {
        public HardWareEncEnable eHaraWareEncType;
        public OutputFormatType eOutFormatType;
        public OutputStreamType eOutStreamType;
        public LSAudioParaCtx sLSAudioParaCtx;
        public LSVideoParaCtx sLSVideoParaCtx;
        public LSQoSParaCtx sLSQoSParaCtx;

        public class HardWareEncEnable {
            public boolean hardWareEncEnable;
        }

        public class OutputFormatType {
            public int outputFormatType;
        }

        public class OutputStreamType {
            public int outputStreamType;
        }

        public class LSAudioParaCtx {
            public int samplerate;
            public int bitrate;
            public int frameSize;
            public int audioEncoding;
            public int channelConfig;
            public LSAudioCodecType codec;

            public class LSAudioCodecType {
                public int audioCODECType;
            }
        }

        public class LSVideoParaCtx {
            public int fps;
            public int bitrate;
            public int width;
            public int height;
            public LSVideoCodecType codec;
            public CameraPosition cameraPosition;
            public CameraOrientation interfaceOrientation;

            public class LSVideoCodecType {
                public int videoCODECType;
            }

            public class CameraPosition {
                public int cameraPosition;
            }

            public class CameraOrientation {
                public int interfaceOrientation;
            }
        }

        public class LSQoSParaCtx {
            public int qosType;
        }
    }
}
