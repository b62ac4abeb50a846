package com.fenrafen.bilibili.web.interfaces.v1;

import com.google.protobuf.GeneratedMessageLite;

public final class SeasonEpisode extends GeneratedMessageLite<SeasonEpisode, SeasonEpisode.Builder>
implements SeasonEpisodeOrBuilder{
private SeasonEpisode() {
}
public static final int SEASON_ID_FIELD_NUMBER = 1;
private long seasonId_;
public long getSeasonId(){
return seasonId_;
}
private void setSeasonId(long value){

this.seasonId_ = value;
}
private void clearSeasonId(){

this.seasonId_ = 0L;
}
public static final int SECTION_ID_FIELD_NUMBER = 2;
private long sectionId_;
public long getSectionId(){
return sectionId_;
}
private void setSectionId(long value){

this.sectionId_ = value;
}
private void clearSectionId(){

this.sectionId_ = 0L;
}
public static final int ID_FIELD_NUMBER = 3;
private long id_;
public long getId(){
return id_;
}
private void setId(long value){

this.id_ = value;
}
private void clearId(){

this.id_ = 0L;
}
public static final int AID_FIELD_NUMBER = 4;
private long aid_;
public long getAid(){
return aid_;
}
private void setAid(long value){

this.aid_ = value;
}
private void clearAid(){

this.aid_ = 0L;
}
public static final int CID_FIELD_NUMBER = 5;
private long cid_;
public long getCid(){
return cid_;
}
private void setCid(long value){

this.cid_ = value;
}
private void clearCid(){

this.cid_ = 0L;
}
public static final int TITLE_FIELD_NUMBER = 6;
private java.lang.String title_ = "";
public java.lang.String getTitle(){
return title_;
}

public com.google.protobuf.ByteString getTitleBytes(){
return com.google.protobuf.ByteString.copyFromUtf8(title_);
}
private void setTitle(java.lang.String value){
value.getClass();

this.title_ = value;
}
private void clearTitle(){

this.title_ = getDefaultInstance().getTitle();
}
private void setTitleBytes(
com.google.protobuf.ByteString value){
checkByteStringIsUtf8(value);
this.title_ = value.toStringUtf8();
}
public static final int ATTRIBUTE_FIELD_NUMBER = 7;
private long attribute_;
public long getAttribute(){
return attribute_;
}
private void setAttribute(long value){

this.attribute_ = value;
}
private void clearAttribute(){

this.attribute_ = 0L;
}
public static final int ARC_FIELD_NUMBER = 8;
private com.fenrafen.bilibili.web.interfaces.v1.Arc arc_;
public boolean hasArc(){
return arc_ != null;
}
public com.fenrafen.bilibili.web.interfaces.v1.Arc getArc(){
return arc_ == null ? com.fenrafen.bilibili.web.interfaces.v1.Arc.getDefaultInstance() : arc_;
}
private void setArc(com.fenrafen.bilibili.web.interfaces.v1.Arc value){

value.getClass();

this.arc_ = value;

}
@SuppressWarnings("ReferenceEquality")
private void mergeArc(com.fenrafen.bilibili.web.interfaces.v1.Arc value){

value.getClass();

com.fenrafen.bilibili.web.interfaces.v1.Arc arcTmpValue = arc_;

if (arcTmpValue != null && arcTmpValue != com.fenrafen.bilibili.web.interfaces.v1.Arc.getDefaultInstance()) {

this.arc_ = com.fenrafen.bilibili.web.interfaces.v1.Arc.newBuilder(this.arc_).mergeFrom(value).buildPartial();


}else{
this.arc_ = value;

}

}
private void clearArc(){

arc_ = null;
}
public static final int PAGE_FIELD_NUMBER = 9;
private com.fenrafen.bilibili.web.interfaces.v1.Page page_;
public boolean hasPage(){
return page_ != null;
}
public com.fenrafen.bilibili.web.interfaces.v1.Page getPage(){
return page_ == null ? com.fenrafen.bilibili.web.interfaces.v1.Page.getDefaultInstance() : page_;
}
private void setPage(com.fenrafen.bilibili.web.interfaces.v1.Page value){
value.getClass();

this.page_ = value;

}
@SuppressWarnings("ReferenceEquality")
private void mergePage(com.fenrafen.bilibili.web.interfaces.v1.Page value){

value.getClass();

com.fenrafen.bilibili.web.interfaces.v1.Page pageTmpValue = page_;

if (pageTmpValue != null && pageTmpValue != com.fenrafen.bilibili.web.interfaces.v1.Page.getDefaultInstance() ) {

this.page_ = com.fenrafen.bilibili.web.interfaces.v1.Page.newBuilder(this.page_).mergeFrom(value).buildPartial();


}else{
this.page_ = value;
}

}
private void clearPage(){

page_ = null;
}
@Override
protected final java.lang.Object dynamicMethod(
com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
java.lang.Object arg0, java.lang.Object arg1) {
switch (method) {
case NEW_MUTABLE_INSTANCE: {
return new com.fenrafen.bilibili.web.interfaces.v1.SeasonEpisode();
}
case NEW_BUILDER: {
return new Builder();
}
case BUILD_MESSAGE_INFO: {
java.lang.Object[] objects = new java.lang.Object[] {
"seasonId_",
"sectionId_",
"id_",
"aid_",
"cid_",
"title_",
"attribute_",
"arc_",
"page_",
};
java.lang.String info =
"\u0000\t\u0000\u0000\u0001\t\t\u0000\u0000\u0000\u0001\u0002\u0002\u0002\u0003\u0002\u0004" +
"\u0002\u0005\u0002\u0006\u0208\u0007\u0002\b\t\t\t";
return newMessageInfo(DEFAULT_INSTANCE, info, objects);
}
case GET_DEFAULT_INSTANCE: {
return DEFAULT_INSTANCE;
}
case GET_PARSER: {
com.google.protobuf.Parser<com.fenrafen.bilibili.web.interfaces.v1.SeasonEpisode> parser = PARSER;
if (parser == null) {
synchronized (com.fenrafen.bilibili.web.interfaces.v1.SeasonEpisode.class) {
parser = PARSER;
if (parser == null) {
parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<com.fenrafen.bilibili.web.interfaces.v1.SeasonEpisode>(
DEFAULT_INSTANCE);
PARSER = parser;
}
}
}
return parser;
}
case GET_MEMOIZED_IS_INITIALIZED: {
return (byte) 1;
}
case SET_MEMOIZED_IS_INITIALIZED: {
return null;
}
}
throw new UnsupportedOperationException();
}
public static com.fenrafen.bilibili.web.interfaces.v1.SeasonEpisode parseFrom(
java.nio.ByteBuffer data)
throws com.google.protobuf.InvalidProtocolBufferException {
return com.google.protobuf.GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, data);
}
public static com.fenrafen.bilibili.web.interfaces.v1.SeasonEpisode parseFrom(
java.nio.ByteBuffer data,
com.google.protobuf.ExtensionRegistryLite extensionRegistry)
throws com.google.protobuf.InvalidProtocolBufferException {
return com.google.protobuf.GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, data, extensionRegistry);
}
public static com.fenrafen.bilibili.web.interfaces.v1.SeasonEpisode parseFrom(
com.google.protobuf.ByteString data)
throws com.google.protobuf.InvalidProtocolBufferException {
return com.google.protobuf.GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, data);
}
public static com.fenrafen.bilibili.web.interfaces.v1.SeasonEpisode parseFrom(
com.google.protobuf.ByteString data,
com.google.protobuf.ExtensionRegistryLite extensionRegistry)
throws com.google.protobuf.InvalidProtocolBufferException {
return com.google.protobuf.GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, data, extensionRegistry);
}
public static com.fenrafen.bilibili.web.interfaces.v1.SeasonEpisode parseFrom(byte[] data)
throws com.google.protobuf.InvalidProtocolBufferException {
return com.google.protobuf.GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, data);
}
public static com.fenrafen.bilibili.web.interfaces.v1.SeasonEpisode parseFrom(
byte[] data,
com.google.protobuf.ExtensionRegistryLite extensionRegistry)
throws com.google.protobuf.InvalidProtocolBufferException {
return com.google.protobuf.GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, data, extensionRegistry);
}
public static com.fenrafen.bilibili.web.interfaces.v1.SeasonEpisode parseFrom(java.io.InputStream input)
throws java.io.IOException {
return com.google.protobuf.GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, input);
}
public static com.fenrafen.bilibili.web.interfaces.v1.SeasonEpisode parseFrom(
java.io.InputStream input,
com.google.protobuf.ExtensionRegistryLite extensionRegistry)
throws java.io.IOException {
return com.google.protobuf.GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, input, extensionRegistry);
}
public static com.fenrafen.bilibili.web.interfaces.v1.SeasonEpisode parseDelimitedFrom(java.io.InputStream input)
throws java.io.IOException {
return parseDelimitedFrom(DEFAULT_INSTANCE, input);
}
public static com.fenrafen.bilibili.web.interfaces.v1.SeasonEpisode parseDelimitedFrom(
java.io.InputStream input,
com.google.protobuf.ExtensionRegistryLite extensionRegistry)
throws java.io.IOException {
return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
}
public static com.fenrafen.bilibili.web.interfaces.v1.SeasonEpisode parseFrom(
com.google.protobuf.CodedInputStream input)
throws java.io.IOException {
return com.google.protobuf.GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, input);
}
public static com.fenrafen.bilibili.web.interfaces.v1.SeasonEpisode parseFrom(
com.google.protobuf.CodedInputStream input,
com.google.protobuf.ExtensionRegistryLite extensionRegistry)
throws java.io.IOException {
return com.google.protobuf.GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, input, extensionRegistry);
}

public static Builder newBuilder() {
return DEFAULT_INSTANCE.createBuilder();
}
public static Builder newBuilder(com.fenrafen.bilibili.web.interfaces.v1.SeasonEpisode prototype) {
return DEFAULT_INSTANCE.createBuilder(prototype);
}
public static final class Builder extends
com.google.protobuf.GeneratedMessageLite.Builder<
com.fenrafen.bilibili.web.interfaces.v1.SeasonEpisode, Builder> implements
com.fenrafen.bilibili.web.interfaces.v1.SeasonEpisodeOrBuilder {

private Builder() {
super(DEFAULT_INSTANCE);
}

public long getSeasonId() {
return instance.getSeasonId();
}

public Builder setSeasonId(long value) {
copyOnWrite();
instance.setSeasonId(value);
return this;
}

public Builder clearSeasonId() {
copyOnWrite();
instance.clearSeasonId();
return this;
}

public long getSectionId() {
return instance.getSectionId();
}

public Builder setSectionId(long value) {
copyOnWrite();
instance.setSectionId(value);
return this;
}

public Builder clearSectionId() {
copyOnWrite();
instance.clearSectionId();
return this;
}

public long getId() {
return instance.getId();
}

public Builder setId(long value) {
copyOnWrite();
instance.setId(value);
return this;
}

public Builder clearId() {
copyOnWrite();
instance.clearId();
return this;
}

public long getAid() {
return instance.getAid();
}

public Builder setAid(long value) {
copyOnWrite();
instance.setAid(value);
return this;
}

public Builder clearAid() {
copyOnWrite();
instance.clearAid();
return this;
}

public long getCid() {
return instance.getCid();
}

public Builder setCid(long value) {
copyOnWrite();
instance.setCid(value);
return this;
}

public Builder clearCid() {
copyOnWrite();
instance.clearCid();
return this;
}

public java.lang.String getTitle() {
return instance.getTitle();
}

public com.google.protobuf.ByteString getTitleBytes() {
return instance.getTitleBytes();
}

public Builder setTitle(
java.lang.String value) {
copyOnWrite();
instance.setTitle(value);
return this;
}

public Builder clearTitle() {
copyOnWrite();
instance.clearTitle();
return this;
}

public Builder setTitleBytes(
com.google.protobuf.ByteString value) {
copyOnWrite();
instance.setTitleBytes(value);
return this;
}

public long getAttribute() {
return instance.getAttribute();
}

public Builder setAttribute(long value) {
copyOnWrite();
instance.setAttribute(value);
return this;
}

public Builder clearAttribute() {
copyOnWrite();
instance.clearAttribute();
return this;
}

public boolean hasArc() {
return instance.hasArc();
}
public com.fenrafen.bilibili.web.interfaces.v1.Arc getArc() {
return instance.getArc();
}
public Builder setArc(com.fenrafen.bilibili.web.interfaces.v1.Arc value) {
copyOnWrite();
instance.setArc(value);
return this;
}
public Builder setArc(
com.fenrafen.bilibili.web.interfaces.v1.Arc.Builder builderForValue) {
copyOnWrite();
instance.setArc(builderForValue.build());
return this;
}
public Builder mergeArc(com.fenrafen.bilibili.web.interfaces.v1.Arc value) {
copyOnWrite();
instance.mergeArc(value);
return this;
}
public Builder clearArc() { copyOnWrite();
instance.clearArc();
return this;
}
public boolean hasPage() {
return instance.hasPage();
}
public com.fenrafen.bilibili.web.interfaces.v1.Page getPage() {
return instance.getPage();
}
public Builder setPage(com.fenrafen.bilibili.web.interfaces.v1.Page value) {
copyOnWrite();
instance.setPage(value);
return this;
}
public Builder setPage(
com.fenrafen.bilibili.web.interfaces.v1.Page.Builder builderForValue) {
copyOnWrite();
instance.setPage(builderForValue.build());
return this;
}
public Builder mergePage(com.fenrafen.bilibili.web.interfaces.v1.Page value) {
copyOnWrite();
instance.mergePage(value);
return this;
}
public Builder clearPage() { copyOnWrite();
instance.clearPage();
return this;
}

}

public static SeasonEpisode getDefaultInstance() {
return DEFAULT_INSTANCE;
}
private static final SeasonEpisode DEFAULT_INSTANCE;
static {
SeasonEpisode defaultInstance = new SeasonEpisode();
// New instances are implicitly immutable so no need to make
// immutable.
DEFAULT_INSTANCE = defaultInstance;
com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
SeasonEpisode.class, defaultInstance);
}

private static volatile com.google.protobuf.Parser<SeasonEpisode> PARSER;

public static com.google.protobuf.Parser<SeasonEpisode> parser() {
return DEFAULT_INSTANCE.getParserForType();
}
}
