/*
 * Stand-in for org.mym.plog.config.PLogConfig, the settings (and their builder) of the PLog library,
 * which is not served; read by the PLog stand-in.
 */
package org.mym.plog.config;

import android.util.Log;

public class PLogConfig {

    public final String emptyMsg;
    public final int emptyMsgLevel;
    public final boolean forceConcatGlobalTag;
    public final boolean useAutoTag;
    public final boolean keepInnerClass;
    public final boolean keepLineNumber;

    private PLogConfig(Builder builder) {
        emptyMsg = builder.emptyMsg;
        emptyMsgLevel = builder.emptyMsgLevel;
        forceConcatGlobalTag = builder.forceConcatGlobalTag;
        useAutoTag = builder.useAutoTag;
        keepInnerClass = builder.keepInnerClass;
        keepLineNumber = builder.keepLineNumber;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String emptyMsg = "";
        private int emptyMsgLevel = Log.DEBUG;
        private boolean forceConcatGlobalTag;
        private boolean useAutoTag;
        private boolean keepInnerClass;
        private boolean keepLineNumber;

        public Builder emptyMsg(String emptyMsg) {
            this.emptyMsg = emptyMsg;
            return this;
        }

        /**
         * An android.util.Log priority.
         */
        public Builder emptyMsgLevel(int emptyMsgLevel) {
            this.emptyMsgLevel = emptyMsgLevel;
            return this;
        }

        public Builder forceConcatGlobalTag(boolean forceConcatGlobalTag) {
            this.forceConcatGlobalTag = forceConcatGlobalTag;
            return this;
        }

        public Builder useAutoTag(boolean useAutoTag) {
            this.useAutoTag = useAutoTag;
            return this;
        }

        public Builder keepInnerClass(boolean keepInnerClass) {
            this.keepInnerClass = keepInnerClass;
            return this;
        }

        public Builder keepLineNumber(boolean keepLineNumber) {
            this.keepLineNumber = keepLineNumber;
            return this;
        }

        /**
         * The controller's flags are not read by this stand-in (see EasyLogController).
         */
        public Builder controller(EasyLogController controller) {
            return this;
        }

        public PLogConfig build() {
            return new PLogConfig(this);
        }
    }
}
