/*
 * Defines a protocol buffer lite message with a repeated zzk message in field 1 and an int64 in
 * field 2. The protobuf runtime calls dynamicMethod to create, merge, parse and freeze instances,
 * while writeTo and getSerializedSize encode the same two fields under the same rules. One shared
 * default instance, built and frozen in the static block, is the starting point for the builder
 * and for the lazily created parser.
 */
package com.google.android.datatransport.cct.a;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class zzm extends GeneratedMessageLite<zzm, zzm.zza> implements zzd {
    private static final zzm zzd;
    /**
     * Created on the first GET_PARSER request; volatile so the double-checked locking there
     * publishes a fully built parser.
     */
    private static volatile Parser<zzm> zze;
    /**
     * Presence bits; the only place that changes them is the merge-visitor branch of VISIT, which
     * ORs in the other message's bits.
     */
    private int zza;
    // Repeated message field 1.
    private Internal.ProtobufList<zzk> zzb = emptyProtobufList();
    // int64 field 2.
    private long zzc;

    private zzm() {
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        int notSet = 0;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new zzm();
            case IS_INITIALIZED:
                return zzd;
            case MAKE_IMMUTABLE:
                // Freezes the repeated list, so MERGE_FROM_STREAM must copy it before it adds
                // anything.
                this.zzb.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new zza((byte) 0);
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                zzm other = (zzm) arg1;
                this.zzb = visitor.visitList(this.zzb, other.zzb);
                // A zero long counts as unset, so a merge keeps this value unless the other
                // message holds a nonzero one.
                this.zzc = visitor.visitLong(this.zzc != 0, this.zzc, other.zzc != 0, other.zzc);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.zza |= other.zza;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                while (notSet == 0) {
                    try {
                        // readTag returns 0 at end of input. Tag 10 is field 1 with wire type 2,
                        // (1 << 3) | 2, a length-delimited zzk; tag 16 is field 2 with wire type
                        // 0, (2 << 3) | 0, a varint int64.
                        int tag = input.readTag();
                        if (tag == 0) {
                            notSet = 1;
                        } else if (tag == 10) {
                            // The list may be the shared empty list or a frozen one, so it is
                            // swapped for a mutable copy before the add.
                            if (!this.zzb.isModifiable()) {
                                this.zzb = GeneratedMessageLite.mutableCopy(this.zzb);
                            }
                            this.zzb.add(input.readMessage(zzk.zza(), extensionRegistry));
                        } else if (tag == 16) {
                            this.zzc = input.readInt64();
                        } else if (!input.skipField(tag)) {
                            notSet = 1;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached to the exception, which is wrapped
                        // as unchecked because dynamicMethod declares no IOException.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return zzd;
            case GET_DEFAULT_INSTANCE:
                return zzd;
            case GET_PARSER:
                if (zze == null) {
                    synchronized (zzm.class) {
                        if (zze == null) {
                            zze = new DefaultInstanceBasedParser<>(zzd);
                        }
                    }
                }
                return zze;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Frozen once at class load and handed out by zza(), GET_DEFAULT_INSTANCE, the parser and
        // the builder.
        zzm defaultInstance = new zzm();
        zzd = defaultInstance;
        defaultInstance.makeImmutable();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        for (int i = 0; i < this.zzb.size(); i++) {
            output.writeMessage(1, this.zzb.get(i));
        }
        long requestTime = this.zzc;
        // A zero value is left out, matching the check in getSerializedSize so both agree on the
        // byte count.
        if (requestTime != 0) {
            output.writeInt64(2, requestTime);
        }
    }

    public static zzm zza() {
        return zzd;
    }

    public static Parser<zzm> zzb() {
        return zzd.getParserForType();
    }

    @Override // com.google.protobuf.MessageLite
    public final int getSerializedSize() {
        // -1 marks a size not yet computed. For example, one empty zzk plus field 2 set to 5 gives
        // 2 + 2 = 4 bytes, which is cached for later calls.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        for (int i = 0; i < this.zzb.size(); i++) {
            size2 += CodedOutputStream.computeMessageSize(1, this.zzb.get(i));
        }
        long requestTime = this.zzc;
        if (requestTime != 0) {
            size2 += CodedOutputStream.computeInt64Size(2, requestTime);
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    /**
     * Builder whose state starts from the shared default instance zzd.
     */
    public static final class zza extends GeneratedMessageLite.Builder<zzm, zza> implements zzd {
        // Package-private entry point used for NEW_BUILDER.
        zza(byte unused) {
            this();
        }

        private zza() {
            super(zzm.zzd);
        }
    }
}
