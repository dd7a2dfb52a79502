package aux;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

@Metadata(d1 = "\0&\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u000f\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\b6\u0018\0 \u00162\u00020\u0001:\u0003\u0015\u0016\u0017B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0016\u0010\u0011\u001a\u00020\u00042\u0006\u0010\u0012\u001a\u00020\u00042\u0006\u0010\u0013\u001a\u00020\u0014R\u0012\u0010\u0003\u001a\u00020\u0004X\u00a6\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0005\u0010\u0006R\u0018\u0010\u0007\u001a\u00020\u0004X\u00a6\u000e\u00a2\u0006\f\u001a\u0004\b\b\u0010\u0006\"\u0004\b\t\u0010\nR\u0018\u0010\u000b\u001a\u00020\u0004X\u00a6\u000e\u00a2\u0006\f\u001a\u0004\b\f\u0010\u0006\"\u0004\b\r\u0010\nR\u0018\u0010\u000e\u001a\u00020\u0004X\u00a6\u000e\u00a2\u0006\f\u001a\u0004\b\u000f\u0010\u0006\"\u0004\b\u0010\u0010\n\u0082\u0001\u0002\u0018\u0019\u00a8\u0006\u001a", d2 = {"Lru/belrolia/reader5/data/Version;", "", "()V", "family", "", "getFamily", "()Ljava/lang/String;", "major", "getMajor", "setMajor", "(Ljava/lang/String;)V", "minor", "getMinor", "setMinor", "patch", "getPatch", "setPatch", "getLimitedVersion", "version", "limit", "", "Agent", "Companion", "Os", "Lru/belrolia/reader5/data/Version$Agent;", "Lru/belrolia/reader5/data/Version$Os;", "reader_victory75Release"}, mv = {1, 1, 16})
public abstract class Version2 {
    
    static {
        new Companion(null);
    }
    
    public Version2() {
    }
    
    // Returns the dot-separated part at position limit - 2 (split into at most limit parts), or "Unknown" if absent.
    public final java.lang.String getLimitedVersion(java.lang.String version, int limit) {
        List<java.lang.String> list = StringsKt.split(version, new java.lang.String[]{"."}, false, limit);
        if (list.isEmpty()) {
            return "Unknown";
        }
        if (limit > list.size() + 1) {
            return "Unknown";
        }
        return list.get(limit - 2);
    }
    
    public Version2(DefaultConstructorMarker marker) {
        this();
    }
    
    public static final class Os extends aux.Version2 {
        public final java.lang.String version;
        
        public Os(java.lang.String version) {
            super(null);
            this.version = version;
        }
        
        public final java.lang.String getVersion() {
            return version;
        }
        
        public java.lang.String getFamily() {
            return "android";
        }
        
        public java.lang.String getMajor() {
            return getLimitedVersion(version, 2);
        }
        
        public java.lang.String getMinor() {
            return getLimitedVersion(version, 3);
        }
        
        public java.lang.String getPatch() {
            return getLimitedVersion(version, 4);
        }
    }
    
    public static final class Agent extends aux.Version2 {
        public final java.lang.String version;
        
        public Agent(java.lang.String version) {
            super(null);
            this.version = version;
        }
        
        public final java.lang.String getVersion() {
            return version;
        }
        
        public java.lang.String getFamily() {
            return "victory75";
        }
        
        public java.lang.String getMajor() {
            return getLimitedVersion(version, 2);
        }
        
        public java.lang.String getMinor() {
            return getLimitedVersion(version, 3);
        }
        
        public java.lang.String getPatch() {
            return getLimitedVersion(version, 4);
        }
    }
    
    public static final class Companion {
        
        public Companion() {
        }
        
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
