package ctdc.logsdk.pb3.api.model.proto.andr;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import ctdc.logsdk.pb3.api.model.proto.andr.BasicProtoc.Basic;
import ctdc.logsdk.pb3.api.model.proto.andr.BasicProtoc.BasicOrBuilder;
import ctdc.logsdk.pb3.api.model.proto.andr.NetPingProtoc.NetPing;
import ctdc.logsdk.pb3.api.model.proto.andr.NetPingProtoc.NetPingOrBuilder;
import ctdc.logsdk.pb3.api.model.proto.andr.RemarkProtoc.Remark;
import ctdc.logsdk.pb3.api.model.proto.andr.RemarkProtoc.RemarkOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CustomProtoc {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0015contract/custom.proto\u0012\bcontract\u001a\u0015contract/remark.proto\u001a\u000bbasic.proto\u001a\u0016contract/netping.proto\"\u00dc\u0001\n\u0006Custom\u0012\u000b\n\u0003uid\u0018\u0001 \u0001(\u0005\u0012\u000f\n\u0007appcode\u0018\u0002 \u0001(\t\u0012\u000f\n\u0007appvers\u0018\u0003 \u0001(\t\u0012\u0011\n\tpromchann\u0018\u0004 \u0001(\u0005\u0012\n\n\u0002ts\u0018\u0005 \u0001(\u0003\u0012\r\n\u0005event\u0018\u0006 \u0001(\t\u0012\u0010\n\bduration\u0018\u0007 \u0001(\u0003\u0012!\n\u0007remarks\u0018\b \u0003(\u000b2\u0010.contract.Remark\u0012\u001c\n\u0005basic\u0018\t \u0001(\u000b2\r.common.Basic\u0012\"\n\u0007netping\u0018\n \u0003(\u000b2\u0011.contract.NetPingB6\n$ctdc.logsdk.pb3.api.model.proto.andrB\fCustomProtocH\u0003b\u0006proto3"},
            new Descriptors.FileDescriptor[]{RemarkProtoc.getDescriptor(), BasicProtoc.getDescriptor(),
            NetPingProtoc.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_contract_Custom_descriptor = getDescriptor()
            .getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_contract_Custom_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(CustomProtoc.internal_static_contract_Custom_descriptor,
            new String[]{"Uid", "Appcode", "Appvers", "Promchann", "Ts", "Event", "Duration", "Remarks", "Basic",
            "Netping"});

    static {
        RemarkProtoc.getDescriptor();
        BasicProtoc.getDescriptor();
        NetPingProtoc.getDescriptor();
    }

    private CustomProtoc() {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    /**
     * Protobuf type {@code contract.Custom}
     */
    public static final class Custom extends GeneratedMessageV3 implements CustomOrBuilder {
        private static final long serialVersionUID = 0L;
        public static final int UID_FIELD_NUMBER = 1;
        private int uid_;
        public static final int APPCODE_FIELD_NUMBER = 2;
        private volatile Object appcode_;
        public static final int APPVERS_FIELD_NUMBER = 3;
        private volatile Object appvers_;
        public static final int PROMCHANN_FIELD_NUMBER = 4;
        private int promchann_;
        public static final int TS_FIELD_NUMBER = 5;
        private long ts_;
        public static final int EVENT_FIELD_NUMBER = 6;
        private volatile Object event_;
        public static final int DURATION_FIELD_NUMBER = 7;
        private long duration_;
        public static final int REMARKS_FIELD_NUMBER = 8;
        private List<Remark> remarks_;
        public static final int BASIC_FIELD_NUMBER = 9;
        private Basic basic_;
        public static final int NETPING_FIELD_NUMBER = 10;
        private List<NetPing> netping_;
        private byte memoizedIsInitialized;
        private static final Custom DEFAULT_INSTANCE = new Custom();
        private static final Parser<Custom> PARSER = new AbstractParser<Custom>() {
            public Custom parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Custom(input, extensionRegistry);
            }
        };

        private Custom(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private Custom() {
            this.memoizedIsInitialized = -1;
            this.appcode_ = "";
            this.appvers_ = "";
            this.event_ = "";
            this.remarks_ = Collections.emptyList();
            this.netping_ = Collections.emptyList();
        }

        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new Custom();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private Custom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;

            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.uid_ = input.readInt32();
                            continue;
                        case 18:
                            this.appcode_ = input.readStringRequireUtf8();
                            continue;
                        case 26:
                            this.appvers_ = input.readStringRequireUtf8();
                            continue;
                        case 32:
                            this.promchann_ = input.readInt32();
                            continue;
                        case 40:
                            this.ts_ = input.readInt64();
                            continue;
                        case 50:
                            this.event_ = input.readStringRequireUtf8();
                            continue;
                        case 56:
                            this.duration_ = input.readInt64();
                            continue;
                        case 66:
                            if ((mutable_bitField0_ & 1) == 0) {
                                this.remarks_ = new ArrayList<Remark>();
                                mutable_bitField0_ |= 1;
                            }

                            this.remarks_.add(input.readMessage(Remark.parser(), extensionRegistry));
                            continue;
                        case 74:
                            Basic.Builder subBuilder = null;
                            if (this.basic_ != null) {
                                subBuilder = this.basic_.toBuilder();
                            }

                            this.basic_ = input.readMessage(Basic.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.basic_);
                                this.basic_ = subBuilder.buildPartial();
                            }
                            continue;
                        case 82:
                            if ((mutable_bitField0_ & 2) == 0) {
                                this.netping_ = new ArrayList<NetPing>();
                                mutable_bitField0_ |= 2;
                            }

                            this.netping_.add(input.readMessage(NetPing.PARSER, extensionRegistry));
                            continue;
                        default:
                            if (this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                continue;
                            }
                            done = true;
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 1) != 0) {
                    this.remarks_ = Collections.unmodifiableList(this.remarks_);
                }

                if ((mutable_bitField0_ & 2) != 0) {
                    this.netping_ = Collections.unmodifiableList(this.netping_);
                }

                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return CustomProtoc.internal_static_contract_Custom_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return CustomProtoc.internal_static_contract_Custom_fieldAccessorTable.ensureFieldAccessorsInitialized(Custom.class, Custom.Builder.class);
        }

        public int getUid() {
            return this.uid_;
        }

        public String getAppcode() {
            Object ref = this.appcode_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.appcode_ = s;
                return s;
            }
        }

        public ByteString getAppcodeBytes() {
            Object ref = this.appcode_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.appcode_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getAppvers() {
            Object ref = this.appvers_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.appvers_ = s;
                return s;
            }
        }

        public ByteString getAppversBytes() {
            Object ref = this.appvers_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.appvers_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public int getPromchann() {
            return this.promchann_;
        }

        public long getTs() {
            return this.ts_;
        }

        public String getEvent() {
            Object ref = this.event_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.event_ = s;
                return s;
            }
        }

        public ByteString getEventBytes() {
            Object ref = this.event_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.event_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public long getDuration() {
            return this.duration_;
        }

        public List<Remark> getRemarksList() {
            return this.remarks_;
        }

        public List<? extends RemarkOrBuilder> getRemarksOrBuilderList() {
            return this.remarks_;
        }

        public int getRemarksCount() {
            return this.remarks_.size();
        }

        public Remark getRemarks(int index) {
            return this.remarks_.get(index);
        }

        public RemarkOrBuilder getRemarksOrBuilder(int index) {
            return this.remarks_.get(index);
        }

        public boolean hasBasic() {
            return this.basic_ != null;
        }

        public Basic getBasic() {
            return this.basic_ == null ? Basic.getDefaultInstance() : this.basic_;
        }

        public BasicOrBuilder getBasicOrBuilder() {
            return this.getBasic();
        }

        public List<NetPing> getNetpingList() {
            return this.netping_;
        }

        public List<? extends NetPingOrBuilder> getNetpingOrBuilderList() {
            return this.netping_;
        }

        public int getNetpingCount() {
            return this.netping_.size();
        }

        public NetPing getNetping(int index) {
            return this.netping_.get(index);
        }

        public NetPingOrBuilder getNetpingOrBuilder(int index) {
            return this.netping_.get(index);
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                for (int i = 0; i < this.getNetpingCount(); ++i) {
                    if (!this.getNetping(i).isInitialized()) {
                        this.memoizedIsInitialized = 0;
                        return false;
                    }
                }

                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.uid_ != 0) {
                output.writeInt32(1, this.uid_);
            }

            if (!this.getAppcodeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.appcode_);
            }

            if (!this.getAppversBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, this.appvers_);
            }

            if (this.promchann_ != 0) {
                output.writeInt32(4, this.promchann_);
            }

            if (this.ts_ != 0L) {
                output.writeInt64(5, this.ts_);
            }

            if (!this.getEventBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 6, this.event_);
            }

            if (this.duration_ != 0L) {
                output.writeInt64(7, this.duration_);
            }

            int i;
            for (i = 0; i < this.remarks_.size(); ++i) {
                output.writeMessage(8, this.remarks_.get(i));
            }

            if (this.basic_ != null) {
                output.writeMessage(9, this.getBasic());
            }

            for (i = 0; i < this.netping_.size(); ++i) {
                output.writeMessage(10, this.netping_.get(i));
            }

            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.uid_ != 0) {
                    size += CodedOutputStream.computeInt32Size(1, this.uid_);
                }

                if (!this.getAppcodeBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(2, this.appcode_);
                }

                if (!this.getAppversBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(3, this.appvers_);
                }

                if (this.promchann_ != 0) {
                    size += CodedOutputStream.computeInt32Size(4, this.promchann_);
                }

                if (this.ts_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(5, this.ts_);
                }

                if (!this.getEventBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(6, this.event_);
                }

                if (this.duration_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(7, this.duration_);
                }

                int i;
                for (i = 0; i < this.remarks_.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(8, this.remarks_.get(i));
                }

                if (this.basic_ != null) {
                    size += CodedOutputStream.computeMessageSize(9, this.getBasic());
                }

                for (i = 0; i < this.netping_.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(10, this.netping_.get(i));
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof Custom)) {
                return super.equals(obj);
            } else {
                Custom other = (Custom) obj;
                if (this.getUid() != other.getUid()) {
                    return false;
                } else if (!this.getAppcode().equals(other.getAppcode())) {
                    return false;
                } else if (!this.getAppvers().equals(other.getAppvers())) {
                    return false;
                } else if (this.getPromchann() != other.getPromchann()) {
                    return false;
                } else if (this.getTs() != other.getTs()) {
                    return false;
                } else if (!this.getEvent().equals(other.getEvent())) {
                    return false;
                } else if (this.getDuration() != other.getDuration()) {
                    return false;
                } else if (!this.getRemarksList().equals(other.getRemarksList())) {
                    return false;
                } else if (this.hasBasic() != other.hasBasic()) {
                    return false;
                } else if (this.hasBasic() && !this.getBasic().equals(other.getBasic())) {
                    return false;
                } else if (!this.getNetpingList().equals(other.getNetpingList())) {
                    return false;
                } else {
                    return this.unknownFields.equals(other.unknownFields);
                }
            }
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 779 + getDescriptor().hashCode();
                hash = 37 * hash + 1;
                hash = 53 * hash + this.getUid();
                hash = 37 * hash + 2;
                hash = 53 * hash + this.getAppcode().hashCode();
                hash = 37 * hash + 3;
                hash = 53 * hash + this.getAppvers().hashCode();
                hash = 37 * hash + 4;
                hash = 53 * hash + this.getPromchann();
                hash = 37 * hash + 5;
                hash = 53 * hash + Internal.hashLong(this.getTs());
                hash = 37 * hash + 6;
                hash = 53 * hash + this.getEvent().hashCode();
                hash = 37 * hash + 7;
                hash = 53 * hash + Internal.hashLong(this.getDuration());
                if (this.getRemarksCount() > 0) {
                    hash = 37 * hash + 8;
                    hash = 53 * hash + this.getRemarksList().hashCode();
                }

                if (this.hasBasic()) {
                    hash = 37 * hash + 9;
                    hash = 53 * hash + this.getBasic().hashCode();
                }

                if (this.getNetpingCount() > 0) {
                    hash = 37 * hash + 10;
                    hash = 53 * hash + this.getNetpingList().hashCode();
                }

                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static Custom parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Custom parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Custom parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Custom parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Custom parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Custom parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Custom parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Custom parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Custom parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static Custom parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static Custom parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Custom parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Custom prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static Custom getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Custom> parser() {
            return PARSER;
        }

        public Parser<Custom> getParserForType() {
            return PARSER;
        }

        public Custom getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements CustomOrBuilder {
            private int bitField0_;
            private int uid_;
            private Object appcode_;
            private Object appvers_;
            private int promchann_;
            private long ts_;
            private Object event_;
            private long duration_;
            private List<Remark> remarks_;
            private RepeatedFieldBuilderV3<Remark, Remark.Builder, RemarkOrBuilder> remarksBuilder_;
            private Basic basic_;
            private SingleFieldBuilderV3<Basic, Basic.Builder, BasicOrBuilder> basicBuilder_;
            private List<NetPing> netping_;
            private RepeatedFieldBuilderV3<NetPing, NetPing.Builder, NetPingOrBuilder> netpingBuilder_;

            public static final Descriptors.Descriptor getDescriptor() {
                return CustomProtoc.internal_static_contract_Custom_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return CustomProtoc.internal_static_contract_Custom_fieldAccessorTable.ensureFieldAccessorsInitialized(Custom.class, Builder.class);
            }

            private Builder() {
                this.appcode_ = "";
                this.appvers_ = "";
                this.event_ = "";
                this.remarks_ = Collections.emptyList();
                this.netping_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.appcode_ = "";
                this.appvers_ = "";
                this.event_ = "";
                this.remarks_ = Collections.emptyList();
                this.netping_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    this.getRemarksFieldBuilder();
                    this.getNetpingFieldBuilder();
                }

            }

            public Builder clear() {
                super.clear();
                this.uid_ = 0;
                this.appcode_ = "";
                this.appvers_ = "";
                this.promchann_ = 0;
                this.ts_ = 0L;
                this.event_ = "";
                this.duration_ = 0L;
                if (this.remarksBuilder_ == null) {
                    this.remarks_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                } else {
                    this.remarksBuilder_.clear();
                }

                if (this.basicBuilder_ == null) {
                    this.basic_ = null;
                } else {
                    this.basic_ = null;
                    this.basicBuilder_ = null;
                }

                if (this.netpingBuilder_ == null) {
                    this.netping_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                } else {
                    this.netpingBuilder_.clear();
                }

                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return CustomProtoc.internal_static_contract_Custom_descriptor;
            }

            public Custom getDefaultInstanceForType() {
                return Custom.getDefaultInstance();
            }

            public Custom build() {
                Custom result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public Custom buildPartial() {
                Custom result = new Custom(this);
                int from_bitField0_ = this.bitField0_;
                result.uid_ = this.uid_;
                result.appcode_ = this.appcode_;
                result.appvers_ = this.appvers_;
                result.promchann_ = this.promchann_;
                result.ts_ = this.ts_;
                result.event_ = this.event_;
                result.duration_ = this.duration_;
                if (this.remarksBuilder_ == null) {
                    if ((this.bitField0_ & 1) != 0) {
                        this.remarks_ = Collections.unmodifiableList(this.remarks_);
                        this.bitField0_ &= -2;
                    }

                    result.remarks_ = this.remarks_;
                } else {
                    result.remarks_ = this.remarksBuilder_.build();
                }

                if (this.basicBuilder_ == null) {
                    result.basic_ = this.basic_;
                } else {
                    result.basic_ = this.basicBuilder_.build();
                }

                if (this.netpingBuilder_ == null) {
                    if ((this.bitField0_ & 2) != 0) {
                        this.netping_ = Collections.unmodifiableList(this.netping_);
                        this.bitField0_ &= -3;
                    }

                    result.netping_ = this.netping_;
                } else {
                    result.netping_ = this.netpingBuilder_.build();
                }

                this.onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof Custom) {
                    return this.mergeFrom((Custom) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(Custom other) {
                if (other == Custom.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.getUid() != 0) {
                        this.setUid(other.getUid());
                    }

                    if (!other.getAppcode().isEmpty()) {
                        this.appcode_ = other.appcode_;
                        this.onChanged();
                    }

                    if (!other.getAppvers().isEmpty()) {
                        this.appvers_ = other.appvers_;
                        this.onChanged();
                    }

                    if (other.getPromchann() != 0) {
                        this.setPromchann(other.getPromchann());
                    }

                    if (other.getTs() != 0L) {
                        this.setTs(other.getTs());
                    }

                    if (!other.getEvent().isEmpty()) {
                        this.event_ = other.event_;
                        this.onChanged();
                    }

                    if (other.getDuration() != 0L) {
                        this.setDuration(other.getDuration());
                    }

                    if (this.remarksBuilder_ == null) {
                        if (!other.remarks_.isEmpty()) {
                            if (this.remarks_.isEmpty()) {
                                this.remarks_ = other.remarks_;
                                this.bitField0_ &= -2;
                            } else {
                                this.ensureRemarksIsMutable();
                                this.remarks_.addAll(other.remarks_);
                            }

                            this.onChanged();
                        }
                    } else if (!other.remarks_.isEmpty()) {
                        if (this.remarksBuilder_.isEmpty()) {
                            this.remarksBuilder_.dispose();
                            this.remarksBuilder_ = null;
                            this.remarks_ = other.remarks_;
                            this.bitField0_ &= -2;
                            this.remarksBuilder_ = Custom.alwaysUseFieldBuilders ? this.getRemarksFieldBuilder() : null;
                        } else {
                            this.remarksBuilder_.addAllMessages(other.remarks_);
                        }
                    }

                    if (other.hasBasic()) {
                        this.mergeBasic(other.getBasic());
                    }

                    if (this.netpingBuilder_ == null) {
                        if (!other.netping_.isEmpty()) {
                            if (this.netping_.isEmpty()) {
                                this.netping_ = other.netping_;
                                this.bitField0_ &= -3;
                            } else {
                                this.ensureNetpingIsMutable();
                                this.netping_.addAll(other.netping_);
                            }

                            this.onChanged();
                        }
                    } else if (!other.netping_.isEmpty()) {
                        if (this.netpingBuilder_.isEmpty()) {
                            this.netpingBuilder_.dispose();
                            this.netpingBuilder_ = null;
                            this.netping_ = other.netping_;
                            this.bitField0_ &= -3;
                            this.netpingBuilder_ = Custom.alwaysUseFieldBuilders ? this.getNetpingFieldBuilder() : null;
                        } else {
                            this.netpingBuilder_.addAllMessages(other.netping_);
                        }
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                for (int i = 0; i < this.getNetpingCount(); ++i) {
                    if (!this.getNetping(i).isInitialized()) {
                        return false;
                    }
                }

                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Custom parsedMessage = null;

                try {
                    parsedMessage = Custom.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Custom) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public int getUid() {
                return this.uid_;
            }

            public Builder setUid(int value) {
                this.uid_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearUid() {
                this.uid_ = 0;
                this.onChanged();
                return this;
            }

            public String getAppcode() {
                Object ref = this.appcode_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.appcode_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getAppcodeBytes() {
                Object ref = this.appcode_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.appcode_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setAppcode(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.appcode_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearAppcode() {
                this.appcode_ = Custom.getDefaultInstance().getAppcode();
                this.onChanged();
                return this;
            }

            public Builder setAppcodeBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    Custom.checkByteStringIsUtf8(value);
                    this.appcode_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getAppvers() {
                Object ref = this.appvers_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.appvers_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getAppversBytes() {
                Object ref = this.appvers_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.appvers_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setAppvers(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.appvers_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearAppvers() {
                this.appvers_ = Custom.getDefaultInstance().getAppvers();
                this.onChanged();
                return this;
            }

            public Builder setAppversBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    Custom.checkByteStringIsUtf8(value);
                    this.appvers_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public int getPromchann() {
                return this.promchann_;
            }

            public Builder setPromchann(int value) {
                this.promchann_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearPromchann() {
                this.promchann_ = 0;
                this.onChanged();
                return this;
            }

            public long getTs() {
                return this.ts_;
            }

            public Builder setTs(long value) {
                this.ts_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearTs() {
                this.ts_ = 0L;
                this.onChanged();
                return this;
            }

            public String getEvent() {
                Object ref = this.event_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.event_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getEventBytes() {
                Object ref = this.event_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.event_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setEvent(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.event_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearEvent() {
                this.event_ = Custom.getDefaultInstance().getEvent();
                this.onChanged();
                return this;
            }

            public Builder setEventBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    Custom.checkByteStringIsUtf8(value);
                    this.event_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public long getDuration() {
                return this.duration_;
            }

            public Builder setDuration(long value) {
                this.duration_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearDuration() {
                this.duration_ = 0L;
                this.onChanged();
                return this;
            }

            private void ensureRemarksIsMutable() {
                if ((this.bitField0_ & 1) == 0) {
                    this.remarks_ = new ArrayList<Remark>(this.remarks_);
                    this.bitField0_ |= 1;
                }

            }

            public List<Remark> getRemarksList() {
                return this.remarksBuilder_ == null ? Collections.unmodifiableList(this.remarks_) : this.remarksBuilder_.getMessageList();
            }

            public int getRemarksCount() {
                return this.remarksBuilder_ == null ? this.remarks_.size() : this.remarksBuilder_.getCount();
            }

            public Remark getRemarks(int index) {
                return this.remarksBuilder_ == null ? this.remarks_.get(index) : this.remarksBuilder_.getMessage(index);
            }

            public Builder setRemarks(int index, Remark value) {
                if (this.remarksBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureRemarksIsMutable();
                    this.remarks_.set(index, value);
                    this.onChanged();
                } else {
                    this.remarksBuilder_.setMessage(index, value);
                }

                return this;
            }

            public Builder setRemarks(int index, Remark.Builder builderForValue) {
                if (this.remarksBuilder_ == null) {
                    this.ensureRemarksIsMutable();
                    this.remarks_.set(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.remarksBuilder_.setMessage(index, builderForValue.build());
                }

                return this;
            }

            public Builder addRemarks(Remark value) {
                if (this.remarksBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureRemarksIsMutable();
                    this.remarks_.add(value);
                    this.onChanged();
                } else {
                    this.remarksBuilder_.addMessage(value);
                }

                return this;
            }

            public Builder addRemarks(int index, Remark value) {
                if (this.remarksBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureRemarksIsMutable();
                    this.remarks_.add(index, value);
                    this.onChanged();
                } else {
                    this.remarksBuilder_.addMessage(index, value);
                }

                return this;
            }

            public Builder addRemarks(Remark.Builder builderForValue) {
                if (this.remarksBuilder_ == null) {
                    this.ensureRemarksIsMutable();
                    this.remarks_.add(builderForValue.build());
                    this.onChanged();
                } else {
                    this.remarksBuilder_.addMessage(builderForValue.build());
                }

                return this;
            }

            public Builder addRemarks(int index, Remark.Builder builderForValue) {
                if (this.remarksBuilder_ == null) {
                    this.ensureRemarksIsMutable();
                    this.remarks_.add(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.remarksBuilder_.addMessage(index, builderForValue.build());
                }

                return this;
            }

            public Builder addAllRemarks(Iterable<? extends Remark> values) {
                if (this.remarksBuilder_ == null) {
                    this.ensureRemarksIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.remarks_);
                    this.onChanged();
                } else {
                    this.remarksBuilder_.addAllMessages(values);
                }

                return this;
            }

            public Builder clearRemarks() {
                if (this.remarksBuilder_ == null) {
                    this.remarks_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    this.onChanged();
                } else {
                    this.remarksBuilder_.clear();
                }

                return this;
            }

            public Builder removeRemarks(int index) {
                if (this.remarksBuilder_ == null) {
                    this.ensureRemarksIsMutable();
                    this.remarks_.remove(index);
                    this.onChanged();
                } else {
                    this.remarksBuilder_.remove(index);
                }

                return this;
            }

            public Remark.Builder getRemarksBuilder(int index) {
                return this.getRemarksFieldBuilder().getBuilder(index);
            }

            public RemarkOrBuilder getRemarksOrBuilder(int index) {
                return this.remarksBuilder_ == null ? this.remarks_.get(index) : this.remarksBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends RemarkOrBuilder> getRemarksOrBuilderList() {
                return this.remarksBuilder_ != null ? this.remarksBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.remarks_);
            }

            public Remark.Builder addRemarksBuilder() {
                return this.getRemarksFieldBuilder().addBuilder(Remark.getDefaultInstance());
            }

            public Remark.Builder addRemarksBuilder(int index) {
                return this.getRemarksFieldBuilder().addBuilder(index, Remark.getDefaultInstance());
            }

            public List<Remark.Builder> getRemarksBuilderList() {
                return this.getRemarksFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<Remark, Remark.Builder, RemarkOrBuilder> getRemarksFieldBuilder() {
                if (this.remarksBuilder_ == null) {
                    this.remarksBuilder_ = new RepeatedFieldBuilderV3<>(this.remarks_,
                            (this.bitField0_ & 1) != 0, this.getParentForChildren(), this.isClean());
                    this.remarks_ = null;
                }

                return this.remarksBuilder_;
            }

            public boolean hasBasic() {
                return this.basicBuilder_ != null || this.basic_ != null;
            }

            public Basic getBasic() {
                if (this.basicBuilder_ == null) {
                    return this.basic_ == null ? Basic.getDefaultInstance() : this.basic_;
                } else {
                    return this.basicBuilder_.getMessage();
                }
            }

            public Builder setBasic(Basic value) {
                if (this.basicBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.basic_ = value;
                    this.onChanged();
                } else {
                    this.basicBuilder_.setMessage(value);
                }

                return this;
            }

            public Builder setBasic(Basic.Builder builderForValue) {
                if (this.basicBuilder_ == null) {
                    this.basic_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.basicBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }

            public Builder mergeBasic(Basic value) {
                if (this.basicBuilder_ == null) {
                    if (this.basic_ != null) {
                        this.basic_ = Basic.newBuilder(this.basic_).mergeFrom(value).buildPartial();
                    } else {
                        this.basic_ = value;
                    }

                    this.onChanged();
                } else {
                    this.basicBuilder_.mergeFrom(value);
                }

                return this;
            }

            public Builder clearBasic() {
                if (this.basicBuilder_ == null) {
                    this.basic_ = null;
                    this.onChanged();
                } else {
                    this.basic_ = null;
                    this.basicBuilder_ = null;
                }

                return this;
            }

            public Basic.Builder getBasicBuilder() {
                this.onChanged();
                return this.getBasicFieldBuilder().getBuilder();
            }

            public BasicOrBuilder getBasicOrBuilder() {
                return this.basicBuilder_ != null ? this.basicBuilder_.getMessageOrBuilder() : (this.basic_ == null ? Basic.getDefaultInstance() : this.basic_);
            }

            private SingleFieldBuilderV3<Basic, Basic.Builder, BasicOrBuilder> getBasicFieldBuilder() {
                if (this.basicBuilder_ == null) {
                    this.basicBuilder_ = new SingleFieldBuilderV3<>(this.getBasic(), this.getParentForChildren(), this.isClean());
                    this.basic_ = null;
                }

                return this.basicBuilder_;
            }

            private void ensureNetpingIsMutable() {
                if ((this.bitField0_ & 2) == 0) {
                    this.netping_ = new ArrayList<NetPing>(this.netping_);
                    this.bitField0_ |= 2;
                }

            }

            public List<NetPing> getNetpingList() {
                return this.netpingBuilder_ == null ? Collections.unmodifiableList(this.netping_) : this.netpingBuilder_.getMessageList();
            }

            public int getNetpingCount() {
                return this.netpingBuilder_ == null ? this.netping_.size() : this.netpingBuilder_.getCount();
            }

            public NetPing getNetping(int index) {
                return this.netpingBuilder_ == null ? this.netping_.get(index) : this.netpingBuilder_.getMessage(index);
            }

            public Builder setNetping(int index, NetPing value) {
                if (this.netpingBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureNetpingIsMutable();
                    this.netping_.set(index, value);
                    this.onChanged();
                } else {
                    this.netpingBuilder_.setMessage(index, value);
                }

                return this;
            }

            public Builder setNetping(int index, NetPing.Builder builderForValue) {
                if (this.netpingBuilder_ == null) {
                    this.ensureNetpingIsMutable();
                    this.netping_.set(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.netpingBuilder_.setMessage(index, builderForValue.build());
                }

                return this;
            }

            public Builder addNetping(NetPing value) {
                if (this.netpingBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureNetpingIsMutable();
                    this.netping_.add(value);
                    this.onChanged();
                } else {
                    this.netpingBuilder_.addMessage(value);
                }

                return this;
            }

            public Builder addNetping(int index, NetPing value) {
                if (this.netpingBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureNetpingIsMutable();
                    this.netping_.add(index, value);
                    this.onChanged();
                } else {
                    this.netpingBuilder_.addMessage(index, value);
                }

                return this;
            }

            public Builder addNetping(NetPing.Builder builderForValue) {
                if (this.netpingBuilder_ == null) {
                    this.ensureNetpingIsMutable();
                    this.netping_.add(builderForValue.build());
                    this.onChanged();
                } else {
                    this.netpingBuilder_.addMessage(builderForValue.build());
                }

                return this;
            }

            public Builder addNetping(int index, NetPing.Builder builderForValue) {
                if (this.netpingBuilder_ == null) {
                    this.ensureNetpingIsMutable();
                    this.netping_.add(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.netpingBuilder_.addMessage(index, builderForValue.build());
                }

                return this;
            }

            public Builder addAllNetping(Iterable<? extends NetPing> values) {
                if (this.netpingBuilder_ == null) {
                    this.ensureNetpingIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.netping_);
                    this.onChanged();
                } else {
                    this.netpingBuilder_.addAllMessages(values);
                }

                return this;
            }

            public Builder clearNetping() {
                if (this.netpingBuilder_ == null) {
                    this.netping_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                    this.onChanged();
                } else {
                    this.netpingBuilder_.clear();
                }

                return this;
            }

            public Builder removeNetping(int index) {
                if (this.netpingBuilder_ == null) {
                    this.ensureNetpingIsMutable();
                    this.netping_.remove(index);
                    this.onChanged();
                } else {
                    this.netpingBuilder_.remove(index);
                }

                return this;
            }

            public NetPing.Builder getNetpingBuilder(int index) {
                return this.getNetpingFieldBuilder().getBuilder(index);
            }

            public NetPingOrBuilder getNetpingOrBuilder(int index) {
                return this.netpingBuilder_ == null ? this.netping_.get(index) : this.netpingBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends NetPingOrBuilder> getNetpingOrBuilderList() {
                return this.netpingBuilder_ != null ? this.netpingBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.netping_);
            }

            public NetPing.Builder addNetpingBuilder() {
                return this.getNetpingFieldBuilder().addBuilder(NetPing.getDefaultInstance());
            }

            public NetPing.Builder addNetpingBuilder(int index) {
                return this.getNetpingFieldBuilder().addBuilder(index, NetPing.getDefaultInstance());
            }

            public List<NetPing.Builder> getNetpingBuilderList() {
                return this.getNetpingFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<NetPing, NetPing.Builder, NetPingOrBuilder> getNetpingFieldBuilder() {
                if (this.netpingBuilder_ == null) {
                    this.netpingBuilder_ = new RepeatedFieldBuilderV3<>(this.netping_,
                            (this.bitField0_ & 2) != 0, this.getParentForChildren(), this.isClean());
                    this.netping_ = null;
                }

                return this.netpingBuilder_;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public interface CustomOrBuilder extends MessageOrBuilder {
        int getUid();

        String getAppcode();

        ByteString getAppcodeBytes();

        String getAppvers();

        ByteString getAppversBytes();

        int getPromchann();

        long getTs();

        String getEvent();

        ByteString getEventBytes();

        long getDuration();

        List<Remark> getRemarksList();

        Remark getRemarks(int index);

        int getRemarksCount();

        List<? extends RemarkOrBuilder> getRemarksOrBuilderList();

        RemarkOrBuilder getRemarksOrBuilder(int index);

        boolean hasBasic();

        Basic getBasic();

        BasicOrBuilder getBasicOrBuilder();

        List<NetPing> getNetpingList();

        NetPing getNetping(int index);

        int getNetpingCount();

        List<? extends NetPingOrBuilder> getNetpingOrBuilderList();

        NetPingOrBuilder getNetpingOrBuilder(int index);
    }
}
