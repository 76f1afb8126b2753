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

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogProtoc {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0012contract/log.proto\u0012\bcontract\u001a\u0015contract/remark.proto\u001a\u000bbasic.proto\"\u00c2\u0001\n\u0003Log\u0012\u000b\n\u0003uid\u0018\u0001 \u0001(\u0005\u0012\u000f\n\u0007appcode\u0018\u0002 \u0001(\t\u0012\u000f\n\u0007appvers\u0018\u0003 \u0001(\t\u0012\u0011\n\tpromchann\u0018\u0004 \u0001(\u0005\u0012\r\n\u0005logid\u0018\u0005 \u0001(\t\u0012\u000f\n\u0007content\u0018\u0006 \u0001(\t\u0012\f\n\u0004type\u0018\u0007 \u0001(\u0005\u0012\n\n\u0002ts\u0018\b \u0001(\u0003\u0012!\n\u0007remarks\u0018\t \u0003(\u000b2\u0010.contract.Remark\u0012\u001c\n\u0005basic\u0018\n \u0001(\u000b2\r.common.BasicB3\n$ctdc.logsdk.pb3.api.model.proto.andrB\tLogProtocH\u0003b\u0006proto3"}, new Descriptors.FileDescriptor[]{RemarkProtoc.getDescriptor(), BasicProtoc.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_contract_Log_descriptor = getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_contract_Log_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_contract_Log_descriptor, new String[]{"Uid", "Appcode", "Appvers", "Promchann", "Logid", "Content", "Type", "Ts", "Remarks", "Basic"});

    private LogProtoc() {
    }

    public interface LogOrBuilder extends MessageOrBuilder {
        String getAppcode();

        ByteString getAppcodeBytes();

        String getAppvers();

        ByteString getAppversBytes();

        BasicProtoc.Basic getBasic();

        BasicProtoc.BasicOrBuilder getBasicOrBuilder();

        String getContent();

        ByteString getContentBytes();

        String getLogid();

        ByteString getLogidBytes();

        int getPromchann();

        RemarkProtoc.Remark getRemarks(int i);

        int getRemarksCount();

        List<RemarkProtoc.Remark> getRemarksList();

        RemarkProtoc.RemarkOrBuilder getRemarksOrBuilder(int i);

        List<? extends RemarkProtoc.RemarkOrBuilder> getRemarksOrBuilderList();

        long getTs();

        int getType();

        int getUid();

        boolean hasBasic();
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    static {
        RemarkProtoc.getDescriptor();
        BasicProtoc.getDescriptor();
    }

    public static final class Log extends GeneratedMessageV3 implements LogOrBuilder {
        public static final int APPCODE_FIELD_NUMBER = 2;
        public static final int APPVERS_FIELD_NUMBER = 3;
        public static final int BASIC_FIELD_NUMBER = 10;
        public static final int CONTENT_FIELD_NUMBER = 6;
        public static final int LOGID_FIELD_NUMBER = 5;
        public static final int PROMCHANN_FIELD_NUMBER = 4;
        public static final int REMARKS_FIELD_NUMBER = 9;
        public static final int TS_FIELD_NUMBER = 8;
        public static final int TYPE_FIELD_NUMBER = 7;
        public static final int UID_FIELD_NUMBER = 1;
        private static final Log DEFAULT_INSTANCE = new Log();
        private static final Parser<Log> PARSER = new AbstractParser<Log>() {
            public Log parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Log(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private volatile Object appcode_;
        private volatile Object appvers_;
        private BasicProtoc.Basic basic_;
        private volatile Object content_;
        private byte memoizedIsInitialized;
        private volatile Object logid_;
        private int promchann_;
        private List<RemarkProtoc.Remark> remarks_;
        private long ts_;
        private int type_;
        private int uid_;

        private Log(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private Log() {
            this.memoizedIsInitialized = -1;
            this.appcode_ = "";
            this.appvers_ = "";
            this.logid_ = "";
            this.content_ = "";
            this.remarks_ = Collections.emptyList();
        }

        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new Log();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private Log(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            int mutableBitField0 = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    // tag = (field number << 3) | wire type
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.uid_ = input.readInt32();
                            break;
                        case 18:
                            this.appcode_ = input.readStringRequireUtf8();
                            break;
                        case 26:
                            this.appvers_ = input.readStringRequireUtf8();
                            break;
                        case 32:
                            this.promchann_ = input.readInt32();
                            break;
                        case 42:
                            this.logid_ = input.readStringRequireUtf8();
                            break;
                        case 50:
                            this.content_ = input.readStringRequireUtf8();
                            break;
                        case 56:
                            this.type_ = input.readInt32();
                            break;
                        case 64:
                            this.ts_ = input.readInt64();
                            break;
                        case 74:
                            if ((mutableBitField0 & 1) == 0) {
                                this.remarks_ = new ArrayList<>();
                                mutableBitField0 |= 1;
                            }
                            this.remarks_.add(input.readMessage(RemarkProtoc.Remark.parser(), extensionRegistry));
                            break;
                        case 82: {
                            BasicProtoc.Basic.Builder subBuilder = null;
                            if (this.basic_ != null) {
                                subBuilder = this.basic_.toBuilder();
                            }
                            this.basic_ = input.readMessage(BasicProtoc.Basic.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.basic_);
                                this.basic_ = subBuilder.buildPartial();
                            }
                            break;
                        }
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                if ((mutableBitField0 & 1) != 0) {
                    this.remarks_ = Collections.unmodifiableList(this.remarks_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return internal_static_contract_Log_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_contract_Log_fieldAccessorTable.ensureFieldAccessorsInitialized(Log.class, Builder.class);
        }

        public int getUid() {
            return this.uid_;
        }

        public String getAppcode() {
            Object ref = this.appcode_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.appcode_ = s;
            return s;
        }

        public ByteString getAppcodeBytes() {
            Object ref = this.appcode_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString bs = ByteString.copyFromUtf8((String) ref);
            this.appcode_ = bs;
            return bs;
        }

        public String getAppvers() {
            Object ref = this.appvers_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.appvers_ = s;
            return s;
        }

        public ByteString getAppversBytes() {
            Object ref = this.appvers_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString bs = ByteString.copyFromUtf8((String) ref);
            this.appvers_ = bs;
            return bs;
        }

        public int getPromchann() {
            return this.promchann_;
        }

        public String getLogid() {
            Object ref = this.logid_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.logid_ = s;
            return s;
        }

        public ByteString getLogidBytes() {
            Object ref = this.logid_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString bs = ByteString.copyFromUtf8((String) ref);
            this.logid_ = bs;
            return bs;
        }

        public String getContent() {
            Object ref = this.content_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.content_ = s;
            return s;
        }

        public ByteString getContentBytes() {
            Object ref = this.content_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString bs = ByteString.copyFromUtf8((String) ref);
            this.content_ = bs;
            return bs;
        }

        public int getType() {
            return this.type_;
        }

        public long getTs() {
            return this.ts_;
        }

        public List<RemarkProtoc.Remark> getRemarksList() {
            return this.remarks_;
        }

        public List<? extends RemarkProtoc.RemarkOrBuilder> getRemarksOrBuilderList() {
            return this.remarks_;
        }

        public int getRemarksCount() {
            return this.remarks_.size();
        }

        public RemarkProtoc.Remark getRemarks(int index) {
            return this.remarks_.get(index);
        }

        public RemarkProtoc.RemarkOrBuilder getRemarksOrBuilder(int index) {
            return this.remarks_.get(index);
        }

        public boolean hasBasic() {
            return this.basic_ != null;
        }

        public BasicProtoc.Basic getBasic() {
            return this.basic_ == null ? BasicProtoc.Basic.getDefaultInstance() : this.basic_;
        }

        public BasicProtoc.BasicOrBuilder getBasicOrBuilder() {
            return getBasic();
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.uid_ != 0) {
                output.writeInt32(1, this.uid_);
            }
            if (!getAppcodeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.appcode_);
            }
            if (!getAppversBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, this.appvers_);
            }
            if (this.promchann_ != 0) {
                output.writeInt32(4, this.promchann_);
            }
            if (!getLogidBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 5, this.logid_);
            }
            if (!getContentBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 6, this.content_);
            }
            if (this.type_ != 0) {
                output.writeInt32(7, this.type_);
            }
            if (this.ts_ != 0) {
                output.writeInt64(8, this.ts_);
            }
            for (int i = 0; i < this.remarks_.size(); i++) {
                output.writeMessage(9, this.remarks_.get(i));
            }
            if (this.basic_ != null) {
                output.writeMessage(10, getBasic());
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.uid_ != 0) {
                size += CodedOutputStream.computeInt32Size(1, this.uid_);
            }
            if (!getAppcodeBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, this.appcode_);
            }
            if (!getAppversBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(3, this.appvers_);
            }
            if (this.promchann_ != 0) {
                size += CodedOutputStream.computeInt32Size(4, this.promchann_);
            }
            if (!getLogidBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(5, this.logid_);
            }
            if (!getContentBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(6, this.content_);
            }
            if (this.type_ != 0) {
                size += CodedOutputStream.computeInt32Size(7, this.type_);
            }
            if (this.ts_ != 0) {
                size += CodedOutputStream.computeInt64Size(8, this.ts_);
            }
            for (int i = 0; i < this.remarks_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(9, this.remarks_.get(i));
            }
            if (this.basic_ != null) {
                size += CodedOutputStream.computeMessageSize(10, getBasic());
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Log)) {
                return super.equals(obj);
            }
            Log other = (Log) obj;
            if (getUid() != other.getUid() || !getAppcode().equals(other.getAppcode()) || !getAppvers().equals(other.getAppvers()) || getPromchann() != other.getPromchann() || !getLogid().equals(other.getLogid()) || !getContent().equals(other.getContent()) || getType() != other.getType() || getTs() != other.getTs() || !getRemarksList().equals(other.getRemarksList()) || hasBasic() != other.hasBasic()) {
                return false;
            }
            if ((!hasBasic() || getBasic().equals(other.getBasic())) && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = ((((((((((((((((((((((((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getUid()) * 37) + 2) * 53) + getAppcode().hashCode()) * 37) + 3) * 53) + getAppvers().hashCode()) * 37) + 4) * 53) + getPromchann()) * 37) + 5) * 53) + getLogid().hashCode()) * 37) + 6) * 53) + getContent().hashCode()) * 37) + 7) * 53) + getType()) * 37) + 8) * 53) + Internal.hashLong(getTs());
            if (getRemarksCount() > 0) {
                hash = (((hash * 37) + 9) * 53) + getRemarksList().hashCode();
            }
            if (hasBasic()) {
                hash = (((hash * 37) + 10) * 53) + getBasic().hashCode();
            }
            hash = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static Log parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Log parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Log parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Log parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Log parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Log parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Log parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Log parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Log parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static Log parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static Log parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Log parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Log prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static Log getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Log> parser() {
            return PARSER;
        }

        public Parser<Log> getParserForType() {
            return PARSER;
        }

        public Log getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements LogOrBuilder {
            private SingleFieldBuilderV3<BasicProtoc.Basic, BasicProtoc.Basic.Builder, BasicProtoc.BasicOrBuilder> basicBuilder_;
            private BasicProtoc.Basic basic_;
            private int bitField0_;
            private Object appcode_ = "";
            private Object appvers_ = "";
            private int promchann_;
            private Object logid_ = "";
            private Object content_ = "";
            private int type_;
            private long ts_;
            private RepeatedFieldBuilderV3<RemarkProtoc.Remark, RemarkProtoc.Remark.Builder, RemarkProtoc.RemarkOrBuilder> remarksBuilder_;
            private List<RemarkProtoc.Remark> remarks_ = Collections.emptyList();
            private int uid_;

            public static final Descriptors.Descriptor getDescriptor() {
                return LogProtoc.internal_static_contract_Log_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return LogProtoc.internal_static_contract_Log_fieldAccessorTable.ensureFieldAccessorsInitialized(Log.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getRemarksFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                this.uid_ = 0;
                this.appcode_ = "";
                this.appvers_ = "";
                this.promchann_ = 0;
                this.logid_ = "";
                this.content_ = "";
                this.type_ = 0;
                this.ts_ = 0;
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
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return LogProtoc.internal_static_contract_Log_descriptor;
            }

            public Log getDefaultInstanceForType() {
                return Log.getDefaultInstance();
            }

            public Log build() {
                Log result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public Log buildPartial() {
                Log result = new Log(this);
                int from_bitField0_ = this.bitField0_;
                result.uid_ = this.uid_;
                result.appcode_ = this.appcode_;
                result.appvers_ = this.appvers_;
                result.promchann_ = this.promchann_;
                result.logid_ = this.logid_;
                result.content_ = this.content_;
                result.type_ = this.type_;
                result.ts_ = this.ts_;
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
                onBuilt();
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
                if (other instanceof Log) {
                    return mergeFrom((Log) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(Log other) {
                if (other == Log.getDefaultInstance()) {
                    return this;
                }
                if (other.getUid() != 0) {
                    setUid(other.getUid());
                }
                if (!other.getAppcode().isEmpty()) {
                    this.appcode_ = other.appcode_;
                    onChanged();
                }
                if (!other.getAppvers().isEmpty()) {
                    this.appvers_ = other.appvers_;
                    onChanged();
                }
                if (other.getPromchann() != 0) {
                    setPromchann(other.getPromchann());
                }
                if (!other.getLogid().isEmpty()) {
                    this.logid_ = other.logid_;
                    onChanged();
                }
                if (!other.getContent().isEmpty()) {
                    this.content_ = other.content_;
                    onChanged();
                }
                if (other.getType() != 0) {
                    setType(other.getType());
                }
                if (other.getTs() != 0) {
                    setTs(other.getTs());
                }
                if (this.remarksBuilder_ == null) {
                    if (!other.remarks_.isEmpty()) {
                        if (this.remarks_.isEmpty()) {
                            this.remarks_ = other.remarks_;
                            this.bitField0_ &= -2;
                        } else {
                            ensureRemarksIsMutable();
                            this.remarks_.addAll(other.remarks_);
                        }
                        onChanged();
                    }
                } else if (!other.remarks_.isEmpty()) {
                    if (this.remarksBuilder_.isEmpty()) {
                        this.remarksBuilder_.dispose();
                        this.remarksBuilder_ = null;
                        this.remarks_ = other.remarks_;
                        this.bitField0_ &= -2;
                        this.remarksBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getRemarksFieldBuilder() : null;
                    } else {
                        this.remarksBuilder_.addAllMessages(other.remarks_);
                    }
                }
                if (other.hasBasic()) {
                    mergeBasic(other.getBasic());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Log parsedMessage = null;
                Log parsedMessage2;
                try {
                    try {
                        parsedMessage2 = Log.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (Log) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    // keep whatever was read before the failure
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
                if (parsedMessage2 != null) {
                    mergeFrom(parsedMessage2);
                }
                return this;
            }

            public int getUid() {
                return this.uid_;
            }

            public Builder setUid(int value) {
                this.uid_ = value;
                onChanged();
                return this;
            }

            public Builder clearUid() {
                this.uid_ = 0;
                onChanged();
                return this;
            }

            public String getAppcode() {
                Object ref = this.appcode_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.appcode_ = s;
                return s;
            }

            public ByteString getAppcodeBytes() {
                Object ref = this.appcode_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.appcode_ = b;
                return b;
            }

            public Builder setAppcode(String value) {
                if (value != null) {
                    this.appcode_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearAppcode() {
                this.appcode_ = Log.getDefaultInstance().getAppcode();
                onChanged();
                return this;
            }

            public Builder setAppcodeBytes(ByteString value) {
                if (value != null) {
                    Log.checkByteStringIsUtf8(value);
                    this.appcode_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public String getAppvers() {
                Object ref = this.appvers_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.appvers_ = s;
                return s;
            }

            public ByteString getAppversBytes() {
                Object ref = this.appvers_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.appvers_ = b;
                return b;
            }

            public Builder setAppvers(String value) {
                if (value != null) {
                    this.appvers_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearAppvers() {
                this.appvers_ = Log.getDefaultInstance().getAppvers();
                onChanged();
                return this;
            }

            public Builder setAppversBytes(ByteString value) {
                if (value != null) {
                    Log.checkByteStringIsUtf8(value);
                    this.appvers_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public int getPromchann() {
                return this.promchann_;
            }

            public Builder setPromchann(int value) {
                this.promchann_ = value;
                onChanged();
                return this;
            }

            public Builder clearPromchann() {
                this.promchann_ = 0;
                onChanged();
                return this;
            }

            public String getLogid() {
                Object ref = this.logid_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.logid_ = s;
                return s;
            }

            public ByteString getLogidBytes() {
                Object ref = this.logid_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.logid_ = b;
                return b;
            }

            public Builder setLogid(String value) {
                if (value != null) {
                    this.logid_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearLogid() {
                this.logid_ = Log.getDefaultInstance().getLogid();
                onChanged();
                return this;
            }

            public Builder setLogidBytes(ByteString value) {
                if (value != null) {
                    Log.checkByteStringIsUtf8(value);
                    this.logid_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public String getContent() {
                Object ref = this.content_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.content_ = s;
                return s;
            }

            public ByteString getContentBytes() {
                Object ref = this.content_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.content_ = b;
                return b;
            }

            public Builder setContent(String value) {
                if (value != null) {
                    this.content_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearContent() {
                this.content_ = Log.getDefaultInstance().getContent();
                onChanged();
                return this;
            }

            public Builder setContentBytes(ByteString value) {
                if (value != null) {
                    Log.checkByteStringIsUtf8(value);
                    this.content_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public int getType() {
                return this.type_;
            }

            public Builder setType(int value) {
                this.type_ = value;
                onChanged();
                return this;
            }

            public Builder clearType() {
                this.type_ = 0;
                onChanged();
                return this;
            }

            public long getTs() {
                return this.ts_;
            }

            public Builder setTs(long value) {
                this.ts_ = value;
                onChanged();
                return this;
            }

            public Builder clearTs() {
                this.ts_ = 0;
                onChanged();
                return this;
            }

            private void ensureRemarksIsMutable() {
                if ((this.bitField0_ & 1) == 0) {
                    this.remarks_ = new ArrayList<>(this.remarks_);
                    this.bitField0_ |= 1;
                }
            }

            public List<RemarkProtoc.Remark> getRemarksList() {
                if (this.remarksBuilder_ == null) {
                    return Collections.unmodifiableList(this.remarks_);
                }
                return this.remarksBuilder_.getMessageList();
            }

            public int getRemarksCount() {
                if (this.remarksBuilder_ == null) {
                    return this.remarks_.size();
                }
                return this.remarksBuilder_.getCount();
            }

            public RemarkProtoc.Remark getRemarks(int index) {
                if (this.remarksBuilder_ == null) {
                    return this.remarks_.get(index);
                }
                return this.remarksBuilder_.getMessage(index);
            }

            public Builder setRemarks(int index, RemarkProtoc.Remark value) {
                if (this.remarksBuilder_ == null) {
                    if (value != null) {
                        ensureRemarksIsMutable();
                        this.remarks_.set(index, value);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    this.remarksBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setRemarks(int index, RemarkProtoc.Remark.Builder builderForValue) {
                if (this.remarksBuilder_ == null) {
                    ensureRemarksIsMutable();
                    this.remarks_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.remarksBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addRemarks(RemarkProtoc.Remark value) {
                if (this.remarksBuilder_ == null) {
                    if (value != null) {
                        ensureRemarksIsMutable();
                        this.remarks_.add(value);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    this.remarksBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addRemarks(int index, RemarkProtoc.Remark value) {
                if (this.remarksBuilder_ == null) {
                    if (value != null) {
                        ensureRemarksIsMutable();
                        this.remarks_.add(index, value);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    this.remarksBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addRemarks(RemarkProtoc.Remark.Builder builderForValue) {
                if (this.remarksBuilder_ == null) {
                    ensureRemarksIsMutable();
                    this.remarks_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.remarksBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addRemarks(int index, RemarkProtoc.Remark.Builder builderForValue) {
                if (this.remarksBuilder_ == null) {
                    ensureRemarksIsMutable();
                    this.remarks_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.remarksBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllRemarks(Iterable<? extends RemarkProtoc.Remark> values) {
                if (this.remarksBuilder_ == null) {
                    ensureRemarksIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.remarks_);
                    onChanged();
                } else {
                    this.remarksBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearRemarks() {
                if (this.remarksBuilder_ == null) {
                    this.remarks_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    onChanged();
                } else {
                    this.remarksBuilder_.clear();
                }
                return this;
            }

            public Builder removeRemarks(int index) {
                if (this.remarksBuilder_ == null) {
                    ensureRemarksIsMutable();
                    this.remarks_.remove(index);
                    onChanged();
                } else {
                    this.remarksBuilder_.remove(index);
                }
                return this;
            }

            public RemarkProtoc.Remark.Builder getRemarksBuilder(int index) {
                return getRemarksFieldBuilder().getBuilder(index);
            }

            public RemarkProtoc.RemarkOrBuilder getRemarksOrBuilder(int index) {
                if (this.remarksBuilder_ == null) {
                    return this.remarks_.get(index);
                }
                return this.remarksBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends RemarkProtoc.RemarkOrBuilder> getRemarksOrBuilderList() {
                if (this.remarksBuilder_ != null) {
                    return this.remarksBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.remarks_);
            }

            public RemarkProtoc.Remark.Builder addRemarksBuilder() {
                return getRemarksFieldBuilder().addBuilder(RemarkProtoc.Remark.getDefaultInstance());
            }

            public RemarkProtoc.Remark.Builder addRemarksBuilder(int index) {
                return getRemarksFieldBuilder().addBuilder(index, RemarkProtoc.Remark.getDefaultInstance());
            }

            public List<RemarkProtoc.Remark.Builder> getRemarksBuilderList() {
                return getRemarksFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<RemarkProtoc.Remark, RemarkProtoc.Remark.Builder, RemarkProtoc.RemarkOrBuilder> getRemarksFieldBuilder() {
                if (this.remarksBuilder_ == null) {
                    this.remarksBuilder_ = new RepeatedFieldBuilderV3<>(this.remarks_, (this.bitField0_ & 1) != 0, getParentForChildren(), isClean());
                    this.remarks_ = null;
                }
                return this.remarksBuilder_;
            }

            public boolean hasBasic() {
                return (this.basicBuilder_ == null && this.basic_ == null) ? false : true;
            }

            public BasicProtoc.Basic getBasic() {
                if (this.basicBuilder_ == null) {
                    return this.basic_ == null ? BasicProtoc.Basic.getDefaultInstance() : this.basic_;
                }
                return this.basicBuilder_.getMessage();
            }

            public Builder setBasic(BasicProtoc.Basic value) {
                if (this.basicBuilder_ == null) {
                    if (value != null) {
                        this.basic_ = value;
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    this.basicBuilder_.setMessage(value);
                }
                return this;
            }

            public Builder setBasic(BasicProtoc.Basic.Builder builderForValue) {
                if (this.basicBuilder_ == null) {
                    this.basic_ = builderForValue.build();
                    onChanged();
                } else {
                    this.basicBuilder_.setMessage(builderForValue.build());
                }
                return this;
            }

            public Builder mergeBasic(BasicProtoc.Basic value) {
                if (this.basicBuilder_ == null) {
                    if (this.basic_ != null) {
                        this.basic_ = BasicProtoc.Basic.newBuilder(this.basic_).mergeFrom(value).buildPartial();
                    } else {
                        this.basic_ = value;
                    }
                    onChanged();
                } else {
                    this.basicBuilder_.mergeFrom(value);
                }
                return this;
            }

            public Builder clearBasic() {
                if (this.basicBuilder_ == null) {
                    this.basic_ = null;
                    onChanged();
                } else {
                    this.basic_ = null;
                    this.basicBuilder_ = null;
                }
                return this;
            }

            public BasicProtoc.Basic.Builder getBasicBuilder() {
                onChanged();
                return getBasicFieldBuilder().getBuilder();
            }

            public BasicProtoc.BasicOrBuilder getBasicOrBuilder() {
                if (this.basicBuilder_ != null) {
                    return this.basicBuilder_.getMessageOrBuilder();
                }
                return this.basic_ == null ? BasicProtoc.Basic.getDefaultInstance() : this.basic_;
            }

            private SingleFieldBuilderV3<BasicProtoc.Basic, BasicProtoc.Basic.Builder, BasicProtoc.BasicOrBuilder> getBasicFieldBuilder() {
                if (this.basicBuilder_ == null) {
                    this.basicBuilder_ = new SingleFieldBuilderV3<>(getBasic(), getParentForChildren(), isClean());
                    this.basic_ = null;
                }
                return this.basicBuilder_;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }
}
