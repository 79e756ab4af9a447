package com.lorretec;

public class ServiceBundle {

    public final ConfigProvider first;
    public final LoggerSink second;
    public final ChainHandler third;

    public ServiceBundle(ConfigProvider configProvider, LoggerSink loggerSink, TimeProvider timeProvider) {
        this.first = new ChainWrapper(configProvider, timeProvider);
        this.second = loggerSink;
        this.third = new ChainHandler(loggerSink, this.first, timeProvider);
    }
}
