/*
 * Builds and fires an Android Intent that starts an activity. The nested builder gathers a target
 * class or action, flags, typed extras and an optional context, and build hands them to
 * StarterActivity, whose run assembles the Intent and calls startActivity. Extras are applied by
 * type in a fixed order: strings, booleans, integers, then serializables. If one key appears in
 * several lists, the last putExtra wins.
 */
package aux;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import java.io.Serializable;
import java.util.ArrayList;

import ru.belrolia.reader4.ReaderApp;

/**
 * Each run call builds a fresh Intent from the stored fields, so one instance can start its
 * activity repeatedly.
 */
public final class StarterActivity implements Runnable {
    public Class<?> mTypeParameterClass;
    public String mAction;
    public int mFlag;
    public ArrayList<Pair<String, String>> mStringExtras;
    public ArrayList<Pair<String, Boolean>> mBooleanExtras;
    public ArrayList<Pair<String, Integer>> mIntegerExtras;
    public ArrayList<Pair<String, Serializable>> mSerializableExtras;
    public Context mCtx;
    
    /**
     * The extra lists are taken by reference, not copied, so later put calls on the same builder
     * still change what this instance sends.
     */
    public StarterActivity(StarterActivityBuilder builder) {
        mTypeParameterClass = builder.getTypeClass();
        mAction = builder.getAction();
        mFlag = builder.getFlags();
        mStringExtras = builder.getStringExtras();
        mBooleanExtras = builder.getBooleanExtras();
        mIntegerExtras = builder.getIntegerExtras();
        mSerializableExtras = builder.getSerializableExtras();
        mCtx = builder.getContext();
    }
    
    @Override
    public void run() {
        Intent intent;
        // An explicit class takes precedence and the action is then ignored; the class intent is
        // always created with the application context, whatever mCtx holds.
        if (mTypeParameterClass != null) {
            intent = new Intent(ReaderApp.getAppContext(), mTypeParameterClass);
        } else {
            if (TextUtils.isEmpty(mAction)) {
                throw new IllegalArgumentException("Unknown parameter of intent");
            }
            intent = new Intent(mAction);
        }
        // Zero means no flags were requested; setFlags replaces whatever flags the intent had.
        if (mFlag != 0) {
            intent.setFlags(mFlag);
        }
        if (mStringExtras != null) {
            for (Pair<String, String> pair : mStringExtras) {
                intent.putExtra(pair.first, pair.second);
            }
        }
        if (mBooleanExtras != null) {
            for (Pair<String, Boolean> pair : mBooleanExtras) {
                intent.putExtra(pair.first, pair.second.booleanValue());
            }
        }
        if (mIntegerExtras != null) {
            for (Pair<String, Integer> pair : mIntegerExtras) {
                intent.putExtra(pair.first, pair.second.intValue());
            }
        }
        if (mSerializableExtras != null) {
            for (Pair<String, Serializable> pair : mSerializableExtras) {
                intent.putExtra(pair.first, pair.second);
            }
        }
        // Without an explicit context the activity is started from the application context
        if (mCtx != null) {
            mCtx.startActivity(intent);
        } else {
            // Starting from the application context is a non-activity start, for which Android
            // requires FLAG_ACTIVITY_NEW_TASK, so callers taking this path normally add it through
            // setFlags.
            ReaderApp.getAppContext().startActivity(intent);
        }
    }
    
    /**
     * Only the target class has a constructor parameter; action and context have no setters here
     * and are assigned through their public fields.
     */
    public static final class StarterActivityBuilder {
        public int flags;
        public ArrayList<Pair<String, String>> stringExtras;
        public ArrayList<Pair<String, Integer>> integerExtras;
        public ArrayList<Pair<String, Boolean>> booleanExtras;
        public String action;
        public ArrayList<Pair<String, Serializable>> serializableExtras;
        public Context context;
        public Class<?> typeClass;
        
        public StarterActivityBuilder(Class<?> pTypeParameterClass) {
            typeClass = pTypeParameterClass;
        }
        
        public final ArrayList<Pair<String, Boolean>> getBooleanExtras() {
            return booleanExtras;
        }
        
        public final Context getContext() {
            return context;
        }
        
        public final int getFlags() {
            return flags;
        }
        
        public final ArrayList<Pair<String, Integer>> getIntegerExtras() {
            return integerExtras;
        }
        
        public final String getAction() {
            return action;
        }
        
        // Combines the given flags with any flags set before
        public final StarterActivityBuilder setFlags(int flags) {
            // Both branches amount to a bitwise OR, so flags accumulate and can never be cleared,
            // e.g. 0x10000000 then 0x00008000 gives 0x10008000.
            if (this.flags == 0) {
                this.flags = flags;
            } else {
                this.flags = flags | this.flags;
            }
            return this;
        }
        
        public final ArrayList<Pair<String, Serializable>> getSerializableExtras() {
            return serializableExtras;
        }
        
        public final ArrayList<Pair<String, String>> getStringExtras() {
            return stringExtras;
        }
        
        public final Class<?> getTypeClass() {
            return typeClass;
        }
        
        public final StarterActivityBuilder putStringExtra(String key, String value) {
            // Unlike the other put methods, this one also drops the pair when the value is null or
            // empty; repeated keys are appended, not replaced.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                if (stringExtras == null) {
                    stringExtras = new ArrayList<>();
                }
                stringExtras.add(new Pair<>(key, value));
                return this;
            }
            return this;
        }
        
        public final StarterActivityBuilder putBooleanExtra(String key, boolean value) {
            // A null or empty key is silently ignored and the builder is returned unchanged,
            // keeping the chain going.
            if (TextUtils.isEmpty(key)) {
                return this;
            }
            if (booleanExtras == null) {
                booleanExtras = new ArrayList<>();
            }
            booleanExtras.add(new Pair<>(key, Boolean.valueOf(value)));
            return this;
        }
        
        public final StarterActivityBuilder putIntegerExtra(String key, int pValue) {
            if (TextUtils.isEmpty(key)) {
                return this;
            }
            if (integerExtras == null) {
                integerExtras = new ArrayList<>();
            }
            integerExtras.add(new Pair<>(key, Integer.valueOf(pValue)));
            return this;
        }
        
        /**
         * Only the key is checked, so a null value is stored and sent as a null extra.
         */
        public final StarterActivityBuilder putSerializableExtra(String key, Serializable value) {
            if (TextUtils.isEmpty(key)) {
                return this;
            }
            if (serializableExtras == null) {
                serializableExtras = new ArrayList<>();
            }
            serializableExtras.add(new Pair<>(key, value));
            return this;
        }
        
        /**
         * Every call makes a new StarterActivity that shares this builder's lists.
         */
        public final StarterActivity build() {
            return new StarterActivity(this);
        }
    }
}
