/*
 * Stores one photo translation and also serves as a list Item. It holds language ids, input and
 * output texts, an image path, a date, four corner points and image adjustments. setFilePath
 * resets the corners and adjustments, so setting a path after setting those values overwrites
 * them. needOcrAgain compares the suggested input language with the chosen one, but only for the
 * record whose id matches the last translated id in shared preferences. generateFirstName uses
 * that check to choose a label.
 */
package peldatec.com.translatephoto.utils.DButils;

import android.content.Context;

import peldatec.com.translatephoto.R;
import peldatec.com.translatephoto.utils.AllLanguagesList;
import peldatec.com.translatephoto.utils.SharedPreferencesUtils;

import md.darthkiler.headersrecyclerview.items.Item;

public class TranslateDB extends Item {

    private long databaseId;

    private String name;
    /**
     * Both language ids start at -1 until a setter changes them, and the ISO lookups receive -1 if
     * no setter was called.
     */
    private int inputLanguageId = -1;
    private int outputLanguageId = -1;

    private String inputText;
    private String outputText;
    private String filePath;

    private long date;

    private boolean isFirst;

    private float p1x;
    private float p1y;
    private float p2x;
    private float p2y;
    private float p3x;
    private float p3y;
    private float p4x;
    private float p4y;

    private int type;
    private int brightness;
    private float contrast;
    private float rotation;

    /**
     * Nullable column. Both null and -1 mean there is no suggested language, and needOcrAgain
     * checks both.
     */
    private Integer suggestedLanguageId = -1;

    public TranslateDB() {

    }

    public long getDatabaseId() {
        return databaseId;
    }

    public void setName(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }

    public void setInputLanguageId(int inputLanguageId){
        this.inputLanguageId = inputLanguageId;
    }
    public int getInputLanguageId(){
        return inputLanguageId;
    }

    public void setOutputLanguageId(int outputLanguageId){
        this.outputLanguageId = outputLanguageId;
    }
    public int getOutputLanguageId(){
        return outputLanguageId;
    }

    /**
     * Language codes are looked up on every call from the current ids, so they follow any later
     * setter calls.
     */
    public String getInputLanguageISO_639_2(){return AllLanguagesList.getLanguageISO_639_2(inputLanguageId);}
    public String getOutputLanguageISO_639_2(){return AllLanguagesList.getLanguageISO_639_2(outputLanguageId);}

    public String getInputLanguageISO_639_1(){return AllLanguagesList.getLanguageISO_639_1(inputLanguageId);}
    public String getOutputLanguageISO_639_1(){return AllLanguagesList.getLanguageISO_639_1(outputLanguageId);}

    public void setInputText(String inputText){
        this.inputText = inputText;
    }
    public String getInputText(){
        return inputText;
    }

    public void setOutputText(String outputText){
        this.outputText = outputText;
    }
    public String getOutputText(){
        return outputText;
    }

    public void setFilePath(String filePath){
        this.filePath = filePath;

        // Resets the corners to (0,0), (1,0), (0,1) and (1,1), and the adjustments to type 0,
        // contrast 1, brightness 0 and rotation 0. This happens on every call, even when the same
        // path is set again.
        p1x = 0;
        p1y = 0;
        p2x = 1;
        p2y = 0;
        p3x = 0;
        p3y = 1;
        p4x = 1;
        p4y = 1;

        type = 0;
        contrast = 1;
        brightness = 0;
        rotation = 0;
    }
    public String getFilePath(){
        return filePath;
    }

    public void setDate(long date){
        this.date = date;
    }
    public long getDate(){
        return date;
    }

    public void setFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }
    public boolean isFirst() {
        return isFirst;
    }

    public void setP1x(float p1x) {
        this.p1x = p1x;
    }
    public float getP1x() {
        return p1x;
    }

    public void setP1y(float p1y){
        this.p1y = p1y;
    }
    public float getP1y(){
        return p1y;
    }

    public void setP2x(float p2x) {
        this.p2x = p2x;
    }
    public float getP2x() {
        return p2x;
    }

    public void setP2y(float p2y){
        this.p2y = p2y;
    }
    public float getP2y(){
        return p2y;
    }

    public void setP3x(float p3x) {
        this.p3x = p3x;
    }
    public float getP3x() {
        return p3x;
    }

    public void setP3y(float p3y){
        this.p3y = p3y;
    }
    public float getP3y(){
        return p3y;
    }

    public void setP4x(float p4x) {
        this.p4x = p4x;
    }
    public float getP4x() {
        return p4x;
    }

    public void setP4y(float p4y){
        this.p4y = p4y;
    }
    public float getP4y(){
        return p4y;
    }

    public void setType(int type) {
        this.type = type;
    }
    public int getType() {
        return type;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }
    public int getBrightness() {
        return brightness;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }
    public float getContrast() {
        return contrast;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }
    public float getRotation() {
        return rotation;
    }

    public void setDatabaseId(long databaseId) {
        this.databaseId = databaseId;
    }

    /**
     * Accepts null, so the getter can return null. Code that compares this value must check for
     * null first, as needOcrAgain does.
     */
    public void setSuggestedLanguageId(Integer suggestedLanguageId) {
        this.suggestedLanguageId = suggestedLanguageId;
    }
    public Integer getSuggestedLanguageId() {
        return suggestedLanguageId;
    }

    private int getLastId(Context context){
        SharedPreferencesUtils preferencesUtils = SharedPreferencesUtils.getInstance(context);
        // A missing key gives -1, which needOcrAgain treats as no last translation.
        return preferencesUtils.getInt("LAST_TRANSLATED_ID", -1);
    }

    public boolean needOcrAgain(Context context){
        return needOcrAgain(context, false);
    }

    public boolean needOcrAgain(Context context, boolean isThisTranslation){
        long lastId;

        // With isThisTranslation true, lastId equals databaseId, so the id checks below fail only
        // when databaseId itself is -1.
        if (isThisTranslation) lastId = databaseId;
        else lastId = getLastId(context);

        boolean result = false;

        // Example: preferences give lastId 5, databaseId is 5, suggested is 12 and input is 3. If
        // isIdentical(3, 12) is false, then 12 != 3 gives true. A null or -1 suggestion, a lastId
        // of -1, or an id mismatch each leave the result false.
        if(suggestedLanguageId != null && suggestedLanguageId != -1 && lastId != -1 && lastId == databaseId) {
            if(AllLanguagesList.isIdentical(inputLanguageId, suggestedLanguageId))
                result = false;
            else if(suggestedLanguageId != inputLanguageId) result = true;
        }

        return result;
    }

    /**
     * For example, with needCheckSuggested true and a pending suggestion of 12, R.string.suggested
     * is formatted with the ISO 639-2 code for 12.
     */
    public String generateFirstName(boolean needCheckSuggested, Context context) {
        // needOcrAgain runs first and reads preferences even when needCheckSuggested is false.
        // Without a pending suggestion, the name is just the input language's ISO 639-2 code.
        return needOcrAgain(context) && needCheckSuggested ? String.format(context.getString(R.string.suggested),
                AllLanguagesList.getLanguageISO_639_2(getSuggestedLanguageId() == null || getSuggestedLanguageId() == -1
                            ? getInputLanguageId() : getSuggestedLanguageId())) : String.format("%s", getInputLanguageISO_639_2());
    }

    @Override
    public String toString() {
        // Includes the id, name, path, both language ids and isFirst, but not the texts, corners
        // or adjustments.
        return databaseId + " " + name + " " + filePath + " " + inputLanguageId + " " + outputLanguageId + " " + isFirst;
    }

    @Override
    public int getId() {
        // The long id is cast to int for Item, so ids above Integer.MAX_VALUE wrap to other
        // values.
        return (int) databaseId;
    }

    @Override
    public long getLastModify() {
        // Item's last-modify time is the stored date field, unchanged.
        return date;
    }
}
