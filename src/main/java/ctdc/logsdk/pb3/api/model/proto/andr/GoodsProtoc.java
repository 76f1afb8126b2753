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

public final class GoodsProtoc {
    private static  Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_contract_Goods_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_contract_Goods_fieldAccessorTable;

    private GoodsProtoc() {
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
         descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0014contract/goods.proto\u0012\bcontract\u001a\u0015contract/remark.proto\u001a\u001bcontract/goodsconsume.proto\u001a\u000bbasic.proto\"\u0084\u0002\n\u0005Goods\u0012\u000b\n\u0003uid\u0018\u0001 \u0001(\u0005\u0012\u000f\n\u0007appcode\u0018\u0002 \u0001(\t\u0012\u000f\n\u0007appvers\u0018\u0003 \u0001(\t\u0012\u0011\n\tpromchann\u0018\u0004 \u0001(\u0005\u0012\n\n\u0002ts\u0018\u0005 \u0001(\u0003\u0012!\n\u0007remarks\u0018\u0006 \u0003(\u000b2\u0010.contract.Remark\u0012\u000e\n\u0006status\u0018\u0007 \u0001(\u0005\u0012\u000e\n\u0006source\u0018\b \u0001(\u0005\u0012\u001c\n\u0005basic\u0018\t \u0001(\u000b2\r.common.Basic\u0012\u0011\n\tgoodstype\u0018\n \u0001(\u0005\u0012\u0010\n\bgoodsnum\u0018\u000b \u0001(\u0003\u0012'\n\u0007consume\u0018\f \u0003(\u000b2\u0016.contract.GoodsConsumeB5\n$ctdc.logsdk.pb3.api.model.proto.andrB\u000bGoodsProtocH\u0003b\u0006proto3"}, new Descriptors.FileDescriptor[]{RemarkProtoc.getDescriptor(), GoodsConsumeProtoc.getDescriptor(), BasicProtoc.getDescriptor()});
        internal_static_contract_Goods_descriptor = getDescriptor().getMessageTypes().get(0);
         internal_static_contract_Goods_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_contract_Goods_descriptor, new String[]{"Uid", "Appcode", "Appvers", "Promchann", "Ts", "Remarks", "Status", "Source", "Basic", "Goodstype", "Goodsnum", "Consume"});

        RemarkProtoc.getDescriptor();
        GoodsConsumeProtoc.getDescriptor();
        BasicProtoc.getDescriptor();
    }

    public interface GoodsOrBuilder extends MessageOrBuilder {
        int getUid();

        String getAppcode();

        ByteString getAppcodeBytes();

        String getAppvers();

        ByteString getAppversBytes();

        int getPromchann();

        long getTs();

        List<RemarkProtoc.Remark> getRemarksList();

        RemarkProtoc.Remark getRemarks(int index);

        int getRemarksCount();

        List<? extends RemarkProtoc.RemarkOrBuilder> getRemarksOrBuilderList();

        RemarkProtoc.RemarkOrBuilder getRemarksOrBuilder(int index);

        int getStatus();

        int getSource();

        boolean hasBasic();

        BasicProtoc.Basic getBasic();

        BasicProtoc.BasicOrBuilder getBasicOrBuilder();

        int getGoodstype();

        long getGoodsnum();

        List<GoodsConsumeProtoc.GoodsConsume> getConsumeList();

        GoodsConsumeProtoc.GoodsConsume getConsume(int index);

        int getConsumeCount();

        List<? extends GoodsConsumeProtoc.GoodsConsumeOrBuilder> getConsumeOrBuilderList();

        GoodsConsumeProtoc.GoodsConsumeOrBuilder getConsumeOrBuilder(int index);
    }

    public static final class Goods extends GeneratedMessageV3 implements GoodsOrBuilder {
        public static final int UID_FIELD_NUMBER = 1;
        public static final int APPCODE_FIELD_NUMBER = 2;
        public static final int APPVERS_FIELD_NUMBER = 3;
        public static final int PROMCHANN_FIELD_NUMBER = 4;
        public static final int TS_FIELD_NUMBER = 5;
        public static final int REMARKS_FIELD_NUMBER = 6;
        public static final int STATUS_FIELD_NUMBER = 7;
        public static final int SOURCE_FIELD_NUMBER = 8;
        public static final int BASIC_FIELD_NUMBER = 9;
        public static final int GOODSTYPE_FIELD_NUMBER = 10;
        public static final int GOODSNUM_FIELD_NUMBER = 11;
        public static final int CONSUME_FIELD_NUMBER = 12;
        private static final long serialVersionUID = 0L;
        private static final Goods DEFAULT_INSTANCE = new Goods();
        private static final Parser<Goods> PARSER = new AbstractParser<Goods>() {
            public GoodsProtoc.Goods parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new GoodsProtoc.Goods(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized = -1;
        private int uid_;
        private volatile Object appcode_;
        private volatile Object appvers_;
        private int promchann_;
        private long ts_;
        private List<RemarkProtoc.Remark> remarks_;
        private int status_;
        private int source_;
        private BasicProtoc.Basic basic_;
        private int goodstype_;
        private long goodsnum_;
        private List<GoodsConsumeProtoc.GoodsConsume> consume_;

        private Goods(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private Goods() {
            this.appcode_ = "";
            this.appvers_ = "";
            this.remarks_ = Collections.emptyList();
            this.consume_ = Collections.emptyList();
        }

        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new GoodsProtoc.Goods();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private Goods(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            } else {
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                boolean mutable_remarks_isMutable = false;
                boolean mutable_consume_isMutable = false;

                try {
                    boolean done = false;

                    while (!done) {
                        int tag = input.readTag();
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
                            case 40:
                                this.ts_ = input.readInt64();
                                break;
                            case 50:
                                if (!(mutable_remarks_isMutable)) {
                                    this.remarks_ = new ArrayList();
                                    mutable_remarks_isMutable = true;
                                }

                                this.remarks_.add(input.readMessage(RemarkProtoc.Remark.parser(), extensionRegistry));
                                break;
                            case 56:
                                this.status_ = input.readInt32();
                                break;
                            case 64:
                                this.source_ = input.readInt32();
                                break;
                            case 74:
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
                            case 80:
                                this.goodstype_ = input.readInt32();
                                break;
                            case 88:
                                this.goodsnum_ = input.readInt64();
                                break;
                            case 98:
                                if (!(mutable_consume_isMutable)) {
                                    this.consume_ = new ArrayList();
                                    mutable_consume_isMutable = true;
                                }

                                this.consume_.add(input.readMessage(GoodsConsumeProtoc.GoodsConsume.parser(), extensionRegistry));
                                break;
                            default:
                                if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
                } finally {
                    if (mutable_remarks_isMutable) {
                        this.remarks_ = Collections.unmodifiableList(this.remarks_);
                    }

                    if (mutable_consume_isMutable) {
                        this.consume_ = Collections.unmodifiableList(this.consume_);
                    }

                    this.unknownFields = unknownFields.build();
                    this.makeExtensionsImmutable();
                }

            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GoodsProtoc.internal_static_contract_Goods_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GoodsProtoc.internal_static_contract_Goods_fieldAccessorTable.ensureFieldAccessorsInitialized(GoodsProtoc.Goods.class, GoodsProtoc.Goods.Builder.class);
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

        public int getStatus() {
            return this.status_;
        }

        public int getSource() {
            return this.source_;
        }

        public boolean hasBasic() {
            return this.basic_ != null;
        }

        public BasicProtoc.Basic getBasic() {
            return this.basic_ == null ? BasicProtoc.Basic.getDefaultInstance() : this.basic_;
        }

        public BasicProtoc.BasicOrBuilder getBasicOrBuilder() {
            return this.getBasic();
        }

        public int getGoodstype() {
            return this.goodstype_;
        }

        public long getGoodsnum() {
            return this.goodsnum_;
        }

        public List<GoodsConsumeProtoc.GoodsConsume> getConsumeList() {
            return this.consume_;
        }

        public List<? extends GoodsConsumeProtoc.GoodsConsumeOrBuilder> getConsumeOrBuilderList() {
            return this.consume_;
        }

        public int getConsumeCount() {
            return this.consume_.size();
        }

        public GoodsConsumeProtoc.GoodsConsume getConsume(int index) {
            return this.consume_.get(index);
        }

        public GoodsConsumeProtoc.GoodsConsumeOrBuilder getConsumeOrBuilder(int index) {
            return this.consume_.get(index);
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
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

            int i;
            for (i = 0; i < this.remarks_.size(); ++i) {
                output.writeMessage(6, this.remarks_.get(i));
            }

            if (this.status_ != 0) {
                output.writeInt32(7, this.status_);
            }

            if (this.source_ != 0) {
                output.writeInt32(8, this.source_);
            }

            if (this.basic_ != null) {
                output.writeMessage(9, this.getBasic());
            }

            if (this.goodstype_ != 0) {
                output.writeInt32(10, this.goodstype_);
            }

            if (this.goodsnum_ != 0L) {
                output.writeInt64(11, this.goodsnum_);
            }

            for (i = 0; i < this.consume_.size(); ++i) {
                output.writeMessage(12, this.consume_.get(i));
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

                int i;
                for (i = 0; i < this.remarks_.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(6, this.remarks_.get(i));
                }

                if (this.status_ != 0) {
                    size += CodedOutputStream.computeInt32Size(7, this.status_);
                }

                if (this.source_ != 0) {
                    size += CodedOutputStream.computeInt32Size(8, this.source_);
                }

                if (this.basic_ != null) {
                    size += CodedOutputStream.computeMessageSize(9, this.getBasic());
                }

                if (this.goodstype_ != 0) {
                    size += CodedOutputStream.computeInt32Size(10, this.goodstype_);
                }

                if (this.goodsnum_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(11, this.goodsnum_);
                }

                for (i = 0; i < this.consume_.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(12, this.consume_.get(i));
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof GoodsProtoc.Goods)) {
                return super.equals(obj);
            } else {
                GoodsProtoc.Goods other = (GoodsProtoc.Goods) obj;
                boolean result = true;
                result = result && this.getUid() == other.getUid();
                result = result && this.getAppcode().equals(other.getAppcode());
                result = result && this.getAppvers().equals(other.getAppvers());
                result = result && this.getPromchann() == other.getPromchann();
                result = result && this.getTs() == other.getTs();
                result = result && this.getRemarksList().equals(other.getRemarksList());
                result = result && this.getStatus() == other.getStatus();
                result = result && this.getSource() == other.getSource();
                result = result && this.hasBasic() == other.hasBasic();
                if (this.hasBasic()) {
                    result = result && this.getBasic().equals(other.getBasic());
                }

                result = result && this.getGoodstype() == other.getGoodstype();
                result = result && this.getGoodsnum() == other.getGoodsnum();
                result = result && this.getConsumeList().equals(other.getConsumeList());
                result = result && this.unknownFields.equals(other.unknownFields);
                return result;
            }
        }

        public int hashCode() {
            if(this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 779 + getDescriptor().hashCode();
                hash = hash * 37 + 1;
                hash = hash * 53 + getUid();
                hash = hash * 37 + 2;
                hash = hash * 53 + this.getAppcode().hashCode();
                hash = hash * 37 + 3;
                hash = hash * 53 + this.getAppvers().hashCode();
                hash = hash * 37 + 4;
                hash = hash * 53 + this.getPromchann();
                hash = hash * 37 + 5;
                hash = hash * 53 + Internal.hashLong(this.getTs());
                if(this.getRemarksCount() > 0) {
                    hash = hash * 37 + 6;
                    hash = hash * 53 + this.getRemarksList().hashCode();
                }

                hash = hash * 37 + 7;
                hash = hash * 53 + this.getStatus();
                hash = hash * 37 + 8;
                hash = hash * 53 + this.getSource();
                if(this.hasBasic()) {
                    hash = hash * 37 + 9;
                    hash = hash * 53 + this.getBasic().hashCode();
                }

                hash = hash * 37 + 10;
                hash = hash * 53 + this.getGoodstype();
                hash = hash * 37 + 11;
                hash = hash * 53 + Internal.hashLong(this.getGoodsnum());
                if(this.getConsumeCount() > 0) {
                    hash = hash * 37 + 12;
                    hash = hash * 53 + this.getConsumeList().hashCode();
                }

                hash = hash * 29 + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static GoodsProtoc.Goods parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GoodsProtoc.Goods parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GoodsProtoc.Goods parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GoodsProtoc.Goods parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GoodsProtoc.Goods parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GoodsProtoc.Goods parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GoodsProtoc.Goods parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static GoodsProtoc.Goods parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static GoodsProtoc.Goods parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static GoodsProtoc.Goods parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static GoodsProtoc.Goods parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static GoodsProtoc.Goods parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public GoodsProtoc.Goods.Builder newBuilderForType() {
            return newBuilder();
        }

        public static GoodsProtoc.Goods.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static GoodsProtoc.Goods.Builder newBuilder(GoodsProtoc.Goods prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public GoodsProtoc.Goods.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new GoodsProtoc.Goods.Builder() : (new GoodsProtoc.Goods.Builder()).mergeFrom(this);
        }

        protected GoodsProtoc.Goods.Builder newBuilderForType(BuilderParent parent) {
            GoodsProtoc.Goods.Builder builder = new GoodsProtoc.Goods.Builder(parent);
            return builder;
        }

        public static GoodsProtoc.Goods getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GoodsProtoc.Goods> parser() {
            return PARSER;
        }

        public Parser<GoodsProtoc.Goods> getParserForType() {
            return PARSER;
        }

        public GoodsProtoc.Goods getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<GoodsProtoc.Goods.Builder> implements GoodsProtoc.GoodsOrBuilder {
            private int bitField0_;
            private int uid_;
            private Object appcode_ = "";
            private Object appvers_ = "";
            private int promchann_;
            private long ts_;
            private List<RemarkProtoc.Remark> remarks_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<RemarkProtoc.Remark, RemarkProtoc.Remark.Builder, RemarkProtoc.RemarkOrBuilder> remarksBuilder_;
            private int status_;
            private int source_;
            private BasicProtoc.Basic basic_;
            private SingleFieldBuilderV3<BasicProtoc.Basic, BasicProtoc.Basic.Builder, BasicProtoc.BasicOrBuilder> basicBuilder_;
            private int goodstype_;
            private long goodsnum_;
            private List<GoodsConsumeProtoc.GoodsConsume> consume_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<GoodsConsumeProtoc.GoodsConsume, GoodsConsumeProtoc.GoodsConsume.Builder, GoodsConsumeProtoc.GoodsConsumeOrBuilder> consumeBuilder_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GoodsProtoc.internal_static_contract_Goods_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GoodsProtoc.internal_static_contract_Goods_fieldAccessorTable.ensureFieldAccessorsInitialized(GoodsProtoc.Goods.class, GoodsProtoc.Goods.Builder.class);
            }

            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if(GeneratedMessageV3.alwaysUseFieldBuilders) {
                    this.getRemarksFieldBuilder();
                    this.getConsumeFieldBuilder();
                }

            }

            public GoodsProtoc.Goods.Builder clear() {
                super.clear();
                this.uid_ = 0;
                this.appcode_ = "";
                this.appvers_ = "";
                this.promchann_ = 0;
                this.ts_ = 0L;
                if(this.remarksBuilder_ == null) {
                    this.remarks_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                } else {
                    this.remarksBuilder_.clear();
                }

                this.status_ = 0;
                this.source_ = 0;
                if(this.basicBuilder_ == null) {
                    this.basic_ = null;
                } else {
                    this.basic_ = null;
                    this.basicBuilder_ = null;
                }

                this.goodstype_ = 0;
                this.goodsnum_ = 0L;
                if(this.consumeBuilder_ == null) {
                    this.consume_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                } else {
                    this.consumeBuilder_.clear();
                }

                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return GoodsProtoc.internal_static_contract_Goods_descriptor;
            }

            public GoodsProtoc.Goods getDefaultInstanceForType() {
                return GoodsProtoc.Goods.getDefaultInstance();
            }

            public GoodsProtoc.Goods build() {
                GoodsProtoc.Goods result = this.buildPartial();
                if(!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public GoodsProtoc.Goods buildPartial() {
                GoodsProtoc.Goods result = new GoodsProtoc.Goods(this);
                int from_bitField0_ = this.bitField0_;
                result.uid_ = this.uid_;
                result.appcode_ = this.appcode_;
                result.appvers_ = this.appvers_;
                result.promchann_ = this.promchann_;
                result.ts_ = this.ts_;
                if(this.remarksBuilder_ == null) {
                    if((this.bitField0_ & 1) != 0) {
                        this.remarks_ = Collections.unmodifiableList(this.remarks_);
                        this.bitField0_ &= -2;
                    }

                    result.remarks_ = this.remarks_;
                } else {
                    result.remarks_ = this.remarksBuilder_.build();
                }

                result.status_ = this.status_;
                result.source_ = this.source_;
                if(this.basicBuilder_ == null) {
                    result.basic_ = this.basic_;
                } else {
                    result.basic_ = this.basicBuilder_.build();
                }

                result.goodstype_ = this.goodstype_;
                result.goodsnum_ = this.goodsnum_;
                if(this.consumeBuilder_ == null) {
                    if((this.bitField0_ & 2) != 0) {
                        this.consume_ = Collections.unmodifiableList(this.consume_);
                        this.bitField0_ &= -3;
                    }

                    result.consume_ = this.consume_;
                } else {
                    result.consume_ = this.consumeBuilder_.build();
                }

                this.onBuilt();
                return result;
            }

            public GoodsProtoc.Goods.Builder clone() {
                return super.clone();
            }

            public GoodsProtoc.Goods.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public GoodsProtoc.Goods.Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public GoodsProtoc.Goods.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public GoodsProtoc.Goods.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public GoodsProtoc.Goods.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public GoodsProtoc.Goods.Builder mergeFrom(Message other) {
                if(other instanceof GoodsProtoc.Goods) {
                    return this.mergeFrom((GoodsProtoc.Goods) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public GoodsProtoc.Goods.Builder mergeFrom(GoodsProtoc.Goods other) {
                if(other == GoodsProtoc.Goods.getDefaultInstance()) {
                    return this;
                } else {
                    if(other.getUid() != 0) {
                        this.setUid(other.getUid());
                    }

                    if(!other.getAppcode().isEmpty()) {
                        this.appcode_ = other.appcode_;
                        this.onChanged();
                    }

                    if(!other.getAppvers().isEmpty()) {
                        this.appvers_ = other.appvers_;
                        this.onChanged();
                    }

                    if(other.getPromchann() != 0) {
                        this.setPromchann(other.getPromchann());
                    }

                    if(other.getTs() != 0L) {
                        this.setTs(other.getTs());
                    }

                    if(this.remarksBuilder_ == null) {
                        if(!other.remarks_.isEmpty()) {
                            if(this.remarks_.isEmpty()) {
                                this.remarks_ = other.remarks_;
                                this.bitField0_ &= -2;
                            } else {
                                this.ensureRemarksIsMutable();
                                this.remarks_.addAll(other.remarks_);
                            }

                            this.onChanged();
                        }
                    } else if(!other.remarks_.isEmpty()) {
                        if(this.remarksBuilder_.isEmpty()) {
                            this.remarksBuilder_.dispose();
                            this.remarksBuilder_ = null;
                            this.remarks_ = other.remarks_;
                            this.bitField0_ &= -2;
                            this.remarksBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders?this.getRemarksFieldBuilder():null;
                        } else {
                            this.remarksBuilder_.addAllMessages(other.remarks_);
                        }
                    }

                    if(other.getStatus() != 0) {
                        this.setStatus(other.getStatus());
                    }

                    if(other.getSource() != 0) {
                        this.setSource(other.getSource());
                    }

                    if(other.hasBasic()) {
                        this.mergeBasic(other.getBasic());
                    }

                    if(other.getGoodstype() != 0) {
                        this.setGoodstype(other.getGoodstype());
                    }

                    if(other.getGoodsnum() != 0L) {
                        this.setGoodsnum(other.getGoodsnum());
                    }

                    if(this.consumeBuilder_ == null) {
                        if(!other.consume_.isEmpty()) {
                            if(this.consume_.isEmpty()) {
                                this.consume_ = other.consume_;
                                this.bitField0_ &= -3;
                            } else {
                                this.ensureConsumeIsMutable();
                                this.consume_.addAll(other.consume_);
                            }

                            this.onChanged();
                        }
                    } else if(!other.consume_.isEmpty()) {
                        if(this.consumeBuilder_.isEmpty()) {
                            this.consumeBuilder_.dispose();
                            this.consumeBuilder_ = null;
                            this.consume_ = other.consume_;
                            this.bitField0_ &= -3;
                            this.consumeBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders?this.getConsumeFieldBuilder():null;
                        } else {
                            this.consumeBuilder_.addAllMessages(other.consume_);
                        }
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            public GoodsProtoc.Goods.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                GoodsProtoc.Goods parsedMessage = null;

                try {
                    parsedMessage = GoodsProtoc.Goods.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (GoodsProtoc.Goods) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if(parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public int getUid() {
                return this.uid_;
            }

            public GoodsProtoc.Goods.Builder setUid(int value) {
                this.uid_ = value;
                this.onChanged();
                return this;
            }

            public GoodsProtoc.Goods.Builder clearUid() {
                this.uid_ = 0;
                this.onChanged();
                return this;
            }

            public String getAppcode() {
                Object ref = this.appcode_;
                if(!(ref instanceof String)) {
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
                if(ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.appcode_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public GoodsProtoc.Goods.Builder setAppcode(String value) {
                if(value == null) {
                    throw new NullPointerException();
                } else {
                    this.appcode_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public GoodsProtoc.Goods.Builder clearAppcode() {
                this.appcode_ = GoodsProtoc.Goods.getDefaultInstance().getAppcode();
                this.onChanged();
                return this;
            }

            public GoodsProtoc.Goods.Builder setAppcodeBytes(ByteString value) {
                if(value == null) {
                    throw new NullPointerException();
                } else {
                    GoodsProtoc.Goods.checkByteStringIsUtf8(value);
                    this.appcode_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getAppvers() {
                Object ref = this.appvers_;
                if(!(ref instanceof String)) {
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
                if(ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.appvers_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public GoodsProtoc.Goods.Builder setAppvers(String value) {
                if(value == null) {
                    throw new NullPointerException();
                } else {
                    this.appvers_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public GoodsProtoc.Goods.Builder clearAppvers() {
                this.appvers_ = GoodsProtoc.Goods.getDefaultInstance().getAppvers();
                this.onChanged();
                return this;
            }

            public GoodsProtoc.Goods.Builder setAppversBytes(ByteString value) {
                if(value == null) {
                    throw new NullPointerException();
                } else {
                    GoodsProtoc.Goods.checkByteStringIsUtf8(value);
                    this.appvers_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public int getPromchann() {
                return this.promchann_;
            }

            public GoodsProtoc.Goods.Builder setPromchann(int value) {
                this.promchann_ = value;
                this.onChanged();
                return this;
            }

            public GoodsProtoc.Goods.Builder clearPromchann() {
                this.promchann_ = 0;
                this.onChanged();
                return this;
            }

            public long getTs() {
                return this.ts_;
            }

            public GoodsProtoc.Goods.Builder setTs(long value) {
                this.ts_ = value;
                this.onChanged();
                return this;
            }

            public GoodsProtoc.Goods.Builder clearTs() {
                this.ts_ = 0L;
                this.onChanged();
                return this;
            }

            private void ensureRemarksIsMutable() {
                if((this.bitField0_ & 1) == 0) {
                    this.remarks_ = new ArrayList(this.remarks_);
                    this.bitField0_ |= 1;
                }

            }

            public List<RemarkProtoc.Remark> getRemarksList() {
                return this.remarksBuilder_ == null?Collections.unmodifiableList(this.remarks_):this.remarksBuilder_.getMessageList();
            }

            public int getRemarksCount() {
                return this.remarksBuilder_ == null?this.remarks_.size():this.remarksBuilder_.getCount();
            }

            public RemarkProtoc.Remark getRemarks(int index) {
                return this.remarksBuilder_ == null?this.remarks_.get(index):this.remarksBuilder_.getMessage(index);
            }

            public GoodsProtoc.Goods.Builder setRemarks(int index, RemarkProtoc.Remark value) {
                if(this.remarksBuilder_ == null) {
                    if(value == null) {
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

            public GoodsProtoc.Goods.Builder setRemarks(int index, RemarkProtoc.Remark.Builder builderForValue) {
                if(this.remarksBuilder_ == null) {
                    this.ensureRemarksIsMutable();
                    this.remarks_.set(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.remarksBuilder_.setMessage(index, builderForValue.build());
                }

                return this;
            }

            public GoodsProtoc.Goods.Builder addRemarks(RemarkProtoc.Remark value) {
                if(this.remarksBuilder_ == null) {
                    if(value == null) {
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

            public GoodsProtoc.Goods.Builder addRemarks(int index, RemarkProtoc.Remark value) {
                if(this.remarksBuilder_ == null) {
                    if(value == null) {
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

            public GoodsProtoc.Goods.Builder addRemarks(RemarkProtoc.Remark.Builder builderForValue) {
                if(this.remarksBuilder_ == null) {
                    this.ensureRemarksIsMutable();
                    this.remarks_.add(builderForValue.build());
                    this.onChanged();
                } else {
                    this.remarksBuilder_.addMessage(builderForValue.build());
                }

                return this;
            }

            public GoodsProtoc.Goods.Builder addRemarks(int index, RemarkProtoc.Remark.Builder builderForValue) {
                if(this.remarksBuilder_ == null) {
                    this.ensureRemarksIsMutable();
                    this.remarks_.add(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.remarksBuilder_.addMessage(index, builderForValue.build());
                }

                return this;
            }

            public GoodsProtoc.Goods.Builder addAllRemarks(Iterable<? extends RemarkProtoc.Remark> values) {
                if(this.remarksBuilder_ == null) {
                    this.ensureRemarksIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.remarks_);
                    this.onChanged();
                } else {
                    this.remarksBuilder_.addAllMessages(values);
                }

                return this;
            }

            public GoodsProtoc.Goods.Builder clearRemarks() {
                if(this.remarksBuilder_ == null) {
                    this.remarks_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    this.onChanged();
                } else {
                    this.remarksBuilder_.clear();
                }

                return this;
            }

            public GoodsProtoc.Goods.Builder removeRemarks(int index) {
                if(this.remarksBuilder_ == null) {
                    this.ensureRemarksIsMutable();
                    this.remarks_.remove(index);
                    this.onChanged();
                } else {
                    this.remarksBuilder_.remove(index);
                }

                return this;
            }

            public RemarkProtoc.Remark.Builder getRemarksBuilder(int index) {
                return this.getRemarksFieldBuilder().getBuilder(index);
            }

            public RemarkProtoc.RemarkOrBuilder getRemarksOrBuilder(int index) {
                return this.remarksBuilder_ == null?this.remarks_.get(index):this.remarksBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends RemarkProtoc.RemarkOrBuilder> getRemarksOrBuilderList() {
                return this.remarksBuilder_ != null?this.remarksBuilder_.getMessageOrBuilderList():Collections.unmodifiableList(this.remarks_);
            }

            public RemarkProtoc.Remark.Builder addRemarksBuilder() {
                return this.getRemarksFieldBuilder().addBuilder(RemarkProtoc.Remark.getDefaultInstance());
            }

            public RemarkProtoc.Remark.Builder addRemarksBuilder(int index) {
                return this.getRemarksFieldBuilder().addBuilder(index, RemarkProtoc.Remark.getDefaultInstance());
            }

            public List<RemarkProtoc.Remark.Builder> getRemarksBuilderList() {
                return this.getRemarksFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<RemarkProtoc.Remark, RemarkProtoc.Remark.Builder, RemarkProtoc.RemarkOrBuilder> getRemarksFieldBuilder() {
                if(this.remarksBuilder_ == null) {
                    this.remarksBuilder_ = new RepeatedFieldBuilderV3(this.remarks_, (this.bitField0_ & 1) != 0, this.getParentForChildren(), this.isClean());
                    this.remarks_ = null;
                }

                return this.remarksBuilder_;
            }

            public int getStatus() {
                return this.status_;
            }

            public GoodsProtoc.Goods.Builder setStatus(int value) {
                this.status_ = value;
                this.onChanged();
                return this;
            }

            public GoodsProtoc.Goods.Builder clearStatus() {
                this.status_ = 0;
                this.onChanged();
                return this;
            }

            public int getSource() {
                return this.source_;
            }

            public GoodsProtoc.Goods.Builder setSource(int value) {
                this.source_ = value;
                this.onChanged();
                return this;
            }

            public GoodsProtoc.Goods.Builder clearSource() {
                this.source_ = 0;
                this.onChanged();
                return this;
            }

            public boolean hasBasic() {
                return this.basicBuilder_ != null || this.basic_ != null;
            }

            public BasicProtoc.Basic getBasic() {
                return this.basicBuilder_ == null?(this.basic_ == null? BasicProtoc.Basic.getDefaultInstance() : this.basic_):this.basicBuilder_.getMessage();
            }

            public GoodsProtoc.Goods.Builder setBasic(BasicProtoc.Basic value) {
                if(this.basicBuilder_ == null) {
                    if(value == null) {
                        throw new NullPointerException();
                    }

                    this.basic_ = value;
                    this.onChanged();
                } else {
                    this.basicBuilder_.setMessage(value);
                }

                return this;
            }

            public GoodsProtoc.Goods.Builder setBasic(BasicProtoc.Basic.Builder builderForValue) {
                if(this.basicBuilder_ == null) {
                    this.basic_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.basicBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }

            public GoodsProtoc.Goods.Builder mergeBasic(BasicProtoc.Basic value) {
                if(this.basicBuilder_ == null) {
                    if(this.basic_ != null) {
                        this.basic_ = BasicProtoc.Basic.newBuilder(this.basic_).mergeFrom(value).buildPartial();
                    } else {
                        this.basic_ = value;
                    }

                    this.onChanged();
                } else {
                    this.basicBuilder_.mergeFrom(value);
                }

                return this;
            }

            public GoodsProtoc.Goods.Builder clearBasic() {
                if(this.basicBuilder_ == null) {
                    this.basic_ = null;
                    this.onChanged();
                } else {
                    this.basic_ = null;
                    this.basicBuilder_ = null;
                }

                return this;
            }

            public BasicProtoc.Basic.Builder getBasicBuilder() {
                this.onChanged();
                return this.getBasicFieldBuilder().getBuilder();
            }

            public BasicProtoc.BasicOrBuilder getBasicOrBuilder() {
                return this.basicBuilder_ != null?this.basicBuilder_.getMessageOrBuilder():(this.basic_ == null? BasicProtoc.Basic.getDefaultInstance() : this.basic_);
            }

            private SingleFieldBuilderV3<BasicProtoc.Basic, BasicProtoc.Basic.Builder, BasicProtoc.BasicOrBuilder> getBasicFieldBuilder() {
                if(this.basicBuilder_ == null) {
                    this.basicBuilder_ = new SingleFieldBuilderV3(this.getBasic(), this.getParentForChildren(), this.isClean());
                    this.basic_ = null;
                }

                return this.basicBuilder_;
            }

            public int getGoodstype() {
                return this.goodstype_;
            }

            public GoodsProtoc.Goods.Builder setGoodstype(int value) {
                this.goodstype_ = value;
                this.onChanged();
                return this;
            }

            public GoodsProtoc.Goods.Builder clearGoodstype() {
                this.goodstype_ = 0;
                this.onChanged();
                return this;
            }

            public long getGoodsnum() {
                return this.goodsnum_;
            }

            public GoodsProtoc.Goods.Builder setGoodsnum(long value) {
                this.goodsnum_ = value;
                this.onChanged();
                return this;
            }

            public GoodsProtoc.Goods.Builder clearGoodsnum() {
                this.goodsnum_ = 0L;
                this.onChanged();
                return this;
            }

            private void ensureConsumeIsMutable() {
                if((this.bitField0_ & 2) == 0) {
                    this.consume_ = new ArrayList(this.consume_);
                    this.bitField0_ |= 2;
                }

            }

            public List<GoodsConsumeProtoc.GoodsConsume> getConsumeList() {
                return this.consumeBuilder_ == null?Collections.unmodifiableList(this.consume_):this.consumeBuilder_.getMessageList();
            }

            public int getConsumeCount() {
                return this.consumeBuilder_ == null?this.consume_.size():this.consumeBuilder_.getCount();
            }

            public GoodsConsumeProtoc.GoodsConsume getConsume(int index) {
                return this.consumeBuilder_ == null?this.consume_.get(index):this.consumeBuilder_.getMessage(index);
            }

            public GoodsProtoc.Goods.Builder setConsume(int index, GoodsConsumeProtoc.GoodsConsume value) {
                if(this.consumeBuilder_ == null) {
                    if(value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureConsumeIsMutable();
                    this.consume_.set(index, value);
                    this.onChanged();
                } else {
                    this.consumeBuilder_.setMessage(index, value);
                }

                return this;
            }

            public GoodsProtoc.Goods.Builder setConsume(int index, GoodsConsumeProtoc.GoodsConsume.Builder builderForValue) {
                if(this.consumeBuilder_ == null) {
                    this.ensureConsumeIsMutable();
                    this.consume_.set(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.consumeBuilder_.setMessage(index, builderForValue.build());
                }

                return this;
            }

            public GoodsProtoc.Goods.Builder addConsume(GoodsConsumeProtoc.GoodsConsume value) {
                if(this.consumeBuilder_ == null) {
                    if(value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureConsumeIsMutable();
                    this.consume_.add(value);
                    this.onChanged();
                } else {
                    this.consumeBuilder_.addMessage(value);
                }

                return this;
            }

            public GoodsProtoc.Goods.Builder addConsume(int index, GoodsConsumeProtoc.GoodsConsume value) {
                if(this.consumeBuilder_ == null) {
                    if(value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureConsumeIsMutable();
                    this.consume_.add(index, value);
                    this.onChanged();
                } else {
                    this.consumeBuilder_.addMessage(index, value);
                }

                return this;
            }

            public GoodsProtoc.Goods.Builder addConsume(GoodsConsumeProtoc.GoodsConsume.Builder builderForValue) {
                if(this.consumeBuilder_ == null) {
                    this.ensureConsumeIsMutable();
                    this.consume_.add(builderForValue.build());
                    this.onChanged();
                } else {
                    this.consumeBuilder_.addMessage(builderForValue.build());
                }

                return this;
            }

            public GoodsProtoc.Goods.Builder addConsume(int index, GoodsConsumeProtoc.GoodsConsume.Builder builderForValue) {
                if(this.consumeBuilder_ == null) {
                    this.ensureConsumeIsMutable();
                    this.consume_.add(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.consumeBuilder_.addMessage(index, builderForValue.build());
                }

                return this;
            }

            public GoodsProtoc.Goods.Builder addAllConsume(Iterable<? extends GoodsConsumeProtoc.GoodsConsume> values) {
                if(this.consumeBuilder_ == null) {
                    this.ensureConsumeIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.consume_);
                    this.onChanged();
                } else {
                    this.consumeBuilder_.addAllMessages(values);
                }

                return this;
            }

            public GoodsProtoc.Goods.Builder clearConsume() {
                if(this.consumeBuilder_ == null) {
                    this.consume_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                    this.onChanged();
                } else {
                    this.consumeBuilder_.clear();
                }

                return this;
            }

            public GoodsProtoc.Goods.Builder removeConsume(int index) {
                if(this.consumeBuilder_ == null) {
                    this.ensureConsumeIsMutable();
                    this.consume_.remove(index);
                    this.onChanged();
                } else {
                    this.consumeBuilder_.remove(index);
                }

                return this;
            }

            public GoodsConsumeProtoc.GoodsConsume.Builder getConsumeBuilder(int index) {
                return this.getConsumeFieldBuilder().getBuilder(index);
            }

            public GoodsConsumeProtoc.GoodsConsumeOrBuilder getConsumeOrBuilder(int index) {
                return this.consumeBuilder_ == null?this.consume_.get(index):this.consumeBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends GoodsConsumeProtoc.GoodsConsumeOrBuilder> getConsumeOrBuilderList() {
                return this.consumeBuilder_ != null?this.consumeBuilder_.getMessageOrBuilderList():Collections.unmodifiableList(this.consume_);
            }

            public GoodsConsumeProtoc.GoodsConsume.Builder addConsumeBuilder() {
                return this.getConsumeFieldBuilder().addBuilder(GoodsConsumeProtoc.GoodsConsume.getDefaultInstance());
            }

            public GoodsConsumeProtoc.GoodsConsume.Builder addConsumeBuilder(int index) {
                return this.getConsumeFieldBuilder().addBuilder(index, GoodsConsumeProtoc.GoodsConsume.getDefaultInstance());
            }

            public List<GoodsConsumeProtoc.GoodsConsume.Builder> getConsumeBuilderList() {
                return this.getConsumeFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<GoodsConsumeProtoc.GoodsConsume, GoodsConsumeProtoc.GoodsConsume.Builder, GoodsConsumeProtoc.GoodsConsumeOrBuilder> getConsumeFieldBuilder() {
                if(this.consumeBuilder_ == null) {
                    this.consumeBuilder_ = new RepeatedFieldBuilderV3(this.consume_, (this.bitField0_ & 2) != 0, this.getParentForChildren(), this.isClean());
                    this.consume_ = null;
                }

                return this.consumeBuilder_;
            }

            public final GoodsProtoc.Goods.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final GoodsProtoc.Goods.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }
}
