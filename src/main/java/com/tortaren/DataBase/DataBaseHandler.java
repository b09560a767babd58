/*
 * Gives a quiz app read and write access to a SQLite file that ships in the app's assets. On
 * construction the file is copied into the app's databases folder, but only when no file with that
 * name is there yet. Read methods run a SELECT, copy each row into a category, question, choice or
 * quiz-result DTO and return a list or a single object. Quiz results are written, counted and
 * deleted separately for question_type 1 and 2. Every database method opens its own connection
 * through SQLiteOpenHelper, stores it in the shared DataBase_Instance field and closes it before
 * returning, so no connection stays open between calls.
 */
package com.tortaren.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DataBaseHandler extends SQLiteOpenHelper {

	
    /**
     * Passed to SQLiteOpenHelper as the schema version. Raising it makes the helper call onUpgrade
     * on an existing file, and onUpgrade leaves the tables as they are.
     */
    private static final int DataBase_Version = 1;
    /**
     * Static, so every handler shares it and each constructor call overwrites it. checkdatabase
     * and copydatabase of any instance use whichever name was set last.
     */
    private static String DataBase_Name ;
    /**
     * Ends with "/" so checkdatabase and copydatabase can append DataBase_Name directly to build
     * the full file path.
     */
    private String DataBase_Path ;
    /**
     * Only some queries use these four table-name fields; others spell "choices", "questions" and
     * "quizresults" literally. A renamed table has to be changed in both places.
     */
    String Table_Categories = "categories";
    String Table_Question = "questions";
    String Table_Choices = "choices";
    String Table_Result = "quizresults";

    /**
     * Used for two things: opening the bundled asset and finding the databases folder on the
     * device.
     */
    private Context AppContext;

    /**
     * Each database method assigns a fresh connection here and closes it before returning, so
     * outside a call this field holds either null or a closed database.
     */
    public SQLiteDatabase DataBase_Instance;


    /**
     * Declared to throw IOException, but copy failures surface as an Error thrown from
     * createdatabase. The existence check and any copy run on the caller's thread.
     */
    public DataBaseHandler(Context context , String db_nzme) throws IOException {

        // super() must come first. SQLiteOpenHelper only records the name and version here; it
        // opens no file until getReadableDatabase or getWritableDatabase is called.
        super(context, db_nzme, null, DataBase_Version);
        this.DataBase_Name = db_nzme;
        //The Android's default system path of your application database.
        this.AppContext = context;
        // This must be the same folder in which SQLiteOpenHelper keeps the file named db_nzme,
        // because checkdatabase and copydatabase build their paths from it. For a package
        // "com.example.quiz" and name "quiz.db" the full file is, for the first user,
        // /data/data/com.example.quiz/databases/quiz.db.
        DataBase_Path = AppContext.getDatabasePath(db_nzme).getParent() + "/";

        // The path has to be set before this check, because checkdatabase builds its file name
        // from DataBase_Path.
        boolean dbexist = checkdatabase();
        if (!dbexist) {
            createdatabase();
        }
    }

    /**
     * Creates a empty database on the system and rewrites it with your own database.
     */
    public void createdatabase() throws IOException {
        // Checks again so a direct call to this public method cannot overwrite a database file
        // that is already there.
        boolean dbexist = checkdatabase();
        if (!dbexist) {
            // Makes SQLiteOpenHelper create the databases folder and an empty file. Without that,
            // the FileOutputStream in copydatabase could have no folder to write into.
            this.getReadableDatabase();
            // Closes the helper's connection before copydatabase overwrites the file's bytes
            // underneath it.
            this.close();
            try {
                copydatabase();
            } catch (IOException e) {
                // The IOException becomes an Error, which callers catching IOException or
                // Exception will not catch.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkdatabase() {
        // Only the file's presence is tested, not its contents. Any file already at the path, even
        // an empty one, counts as existing and prevents the copy.
        boolean checkdb = false;
        try {
            String myPath = DataBase_Path + DataBase_Name;
            File dbfile = new File(myPath);
            checkdb = dbfile.exists();
        } catch (SQLiteException e) {
        }
        // Returns false only when File.exists found nothing at DataBase_Path + DataBase_Name.
        return checkdb;
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring bytestream.
     */
    private void copydatabase() throws IOException {
        //Open your local db as the input stream
        InputStream myinput = null;

        // The asset is looked up under the same name as the database, so it must sit at the root
        // of the assets folder with exactly that file name.
        try {

            myinput = AppContext.getAssets().open(DataBase_Name);

        } catch (Exception e) {

        }
        // Path to the just created empty db
        String outfilename = DataBase_Path + DataBase_Name;
        //Open the empty db as the output stream
        OutputStream myoutput = new FileOutputStream(outfilename);
        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        // Bytes move in chunks of at most 1024. For a 2500-byte asset the reads return 1024, 1024
        // and 452, and then -1, which ends the loop.
        int length;
        while ((length = myinput.read(buffer)) > 0) {
            myoutput.write(buffer, 0, length);
        }
        //Close the streams
        myoutput.flush();
        // The output is flushed and closed so every copied byte is on disk before SQLite next
        // opens the file.
        myoutput.close();
        myinput.close();

    }

    /**
     * Left empty because every table comes from the copied asset file. A database this helper
     * created from nothing would have no tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int OlderVersion, int NewVersion) {
        // Upgrading only calls the empty onCreate, so a version bump keeps the existing file and
        // its quiz results unchanged.
        onCreate(db);
    }

    /**
     * Returns every row of the categories table, in whatever order SQLite returns them, since the
     * query has no ORDER BY.
     */
    public ArrayList<Categories_DTO> getCategory() {

        ArrayList<Categories_DTO> Category_data = new ArrayList<Categories_DTO>();
        Cursor cursor = null;
        String selectQuery = "SELECT * FROM " + Table_Categories ;
        // A new readable connection is opened for each call and closed at the end. The returned
        // DTOs hold copied values, not references into the cursor.
        DataBase_Instance = this.getReadableDatabase();

        try {
            cursor = DataBase_Instance.rawQuery(selectQuery, null);
        } catch (Exception e) {
        }

        // moveToFirst returns false when the table has no rows, which leaves the list empty. The
        // do-while then reads the first row before advancing.
        if (cursor.moveToFirst()) {

            do {
                Categories_DTO Category = new Categories_DTO();
                // Columns are found by name, so the table's column names must match these strings
                // exactly.
                Category.setCategory_Id(cursor.getInt(cursor.getColumnIndex("category_id")));
                Category.setCategory_Title(cursor.getString(cursor.getColumnIndex("category_title")));
                Category.setCategory_Parent_Id(cursor.getInt(cursor.getColumnIndex("category_parent_id")));
                Category_data.add(Category);

            } while (cursor.moveToNext());
        }
        cursor.close();
        // The connection is closed only after every row has been copied; the cursor is closed just
        // before.
        DataBase_Instance.close();

        return Category_data;
    }

    /**
     * Returns every choice for all questions in one list. Each DTO keeps its question_id, so
     * callers can group the choices by question.
     */
    public ArrayList<Choices_DTO> getChoices() {

        ArrayList<Choices_DTO> choices_data = new ArrayList<Choices_DTO>();
        Cursor cursor = null;
        String selectQuery = "SELECT * FROM choices";

        DataBase_Instance = this.getReadableDatabase();
        try {
            cursor = DataBase_Instance.rawQuery(selectQuery, null);
            Log.v("DB Path ", " in getCategory() after cursor");
        } catch (Exception e) {
            Log.e("DB Path ", e.toString());
        }

        // No rows means an empty list; otherwise each row is turned into one Choices_DTO, in
        // cursor order.
        if (cursor.moveToFirst()) {

            do {
                Choices_DTO Category = new Choices_DTO();
                Category.setChoice_Id(cursor.getInt(cursor.getColumnIndex("choice_id")));
                Log.v("DB Path ", " in while loop of fetching value is = " + Category.getChoice_Id());
                Category.setChoice_Text(cursor.getString(cursor.getColumnIndex("choice_text")));
                Log.v("DB Path ", " in while loop of fetching value is = " + Category.getChoice_Text());
                Category.setChQuestion_Id(cursor.getInt(cursor.getColumnIndex("question_id")));
                Log.v("DB Path ", " in while loop of fetching value is = " + Category.getChQuestion_Id());
                choices_data.add(Category);
            } while (cursor.moveToNext());
        }
        cursor.close();
        DataBase_Instance.close();

        return choices_data;
    }


  /**
   * Loads every question of every category, with its text, correct answer and image reference.
   */
  public ArrayList<Question_DTO> getQuestions() {

      ArrayList<Question_DTO> question_data = new ArrayList<Question_DTO>();
      Cursor cursor = null;
      String selectQuery = "SELECT * FROM questions";
      Log.v("DB Path ", " in getCategory() after select ");
      DataBase_Instance = this.getReadableDatabase();

      Log.v("DB Path ", " Querry" + selectQuery.toString());
      try {
          cursor = DataBase_Instance.rawQuery(selectQuery, null);
          Log.v("DB Path ", " in getCategory() after cursor");
      } catch (Exception e) {
          Log.e("DB Path ", e.toString());
      }

      if (cursor.moveToFirst()) {

          do {
              Question_DTO questions = new Question_DTO();
              questions.setQCategory_Id(cursor.getInt(cursor.getColumnIndex("category_id")));
              questions.setQuestion_Id(cursor.getInt(cursor.getColumnIndex("question_id")));
              questions.setQuestion_Text(cursor.getString(cursor.getColumnIndex("question_text")));
              Log.v("DB Path ", " in while loop of fetching value is = " + questions.getQuestion_Text());
              questions.setQCorrect_Answer(cursor.getInt(cursor.getColumnIndex("correct_answer")));
              // The column is looked up as "Image_id", with a capital I, unlike the other column
              // names. The name in the table must use this exact spelling.
              questions.setImage_Id(cursor.getString(cursor.getColumnIndex("Image_id")));
              question_data.add(questions);
          } while (cursor.moveToNext());
      }
      cursor.close();
      DataBase_Instance.close();
      return question_data;
  }

/**
 * Returns every stored answer row of both question types, in cursor order, with no filtering.
 */
public ArrayList<QuizResult_DTO> getQuizResult() {

    ArrayList<QuizResult_DTO> QuizResult_data = new ArrayList<QuizResult_DTO>();
    Cursor cursor = null;
    String selectQuery = "SELECT * FROM quizresults";
    Log.v("DB Path ", " in getCategory() after select ");
    DataBase_Instance = this.getReadableDatabase();

    Log.v("DB Path ", " Querry" + selectQuery.toString());
    try {
        cursor = DataBase_Instance.rawQuery(selectQuery, null);
        Log.v("DB Path ", " in getQuizResult() after cursor");
        // getCount here makes SQLite run the query in full, so the row total is known before the
        // rows are read.
        Log.v("Name:", " in getQuizResult() total rows are: " + cursor.getCount());
    } catch (Exception e) {
        Log.e("DB Path ", e.toString());
    }

    if (cursor.moveToFirst()) {

        do {
            QuizResult_DTO result = new QuizResult_DTO();
            result.setQRQuestion_Id(cursor.getInt(cursor.getColumnIndex("question_id")));
            Log.v("quizlog", "ab question id  is = " + result.getQRQuestion_Id());
            result.setQuestion_Number(cursor.getInt(cursor.getColumnIndex("question_number")));
            Log.v("quizlog", "ab question number is = " + result.getQuestion_Number());
            result.setQRCorrect_Answer(cursor.getInt(cursor.getColumnIndex("correct_answer")));
            Log.v("quizlog", "ab correct answer is = " + result.getQRCorrect_Answer());
            result.setUser_Answer(cursor.getInt(cursor.getColumnIndex("user_answer")));
            Log.v("quizlog", "ab user answer is = " + result.getUser_Answer());
            result.setQuestion_Type(cursor.getInt(cursor.getColumnIndex("question_type")));
            Log.v("quizlog", "ab Question type is = " + result.getQuestion_Type());
            Log.v("quizlog", "=========================================");
            QuizResult_data.add(result);
        } while (cursor.moveToNext());
    }
    cursor.close();
    DataBase_Instance.close();
    return QuizResult_data;
}
    /**
     * The int is concatenated into the SQL text. For 3 the query becomes "SELECT * FROM categories
     * WHERE category_parent_id = 3" and returns only the child rows of category 3.
     */
    public ArrayList<Categories_DTO> getCategory(int Category_Parent_Id) {
        Log.v("DB Path ", " in getCategory()");
        ArrayList<Categories_DTO> Category_data = new ArrayList<Categories_DTO>();
        Cursor cursor = null;
        String selectQuery = "SELECT * FROM " + Table_Categories + " WHERE category_parent_id = " + Category_Parent_Id;
        Log.v("DB Path ", " in getCategory() after select ");
        DataBase_Instance = this.getReadableDatabase();

        Log.v("DB Path ", " Querry" + selectQuery.toString());
        try {
            cursor = DataBase_Instance.rawQuery(selectQuery, null);
            Log.v("DB Path ", " in getCategory() after cursor");
        } catch (Exception e) {
            Log.e("DB Path ", e.toString());
        }

        // If no category has this parent, the method returns an empty list.
        if (cursor.moveToFirst()) {

            do {
                Categories_DTO Category = new Categories_DTO();
                Category.setCategory_Id(cursor.getInt(cursor.getColumnIndex("category_id")));
                Log.v("DB Path ", " in while loop of fetching value is = " + cursor.getInt(cursor.getColumnIndex("category_id")));
                Category.setCategory_Title(cursor.getString(cursor.getColumnIndex("category_title")));
                Log.v("DB Path ", " in while loop of fetching value is = " + cursor.getString(cursor.getColumnIndex("category_title")));
                Category.setCategory_Parent_Id(cursor.getInt(cursor.getColumnIndex("category_parent_id")));
                Log.v("DB Path ", " in while loop of fetching value is = " + Category.getCategory_Parent_Id());
                Category_data.add(Category);
            } while (cursor.moveToNext());
        }
        cursor.close();
        DataBase_Instance.close();
        Log.v("DB Path ", " total count of arraylist" + String.valueOf(Category_data.size()));
        return Category_data;
    }

    /**
     * Despite its name, the parameter is matched against questions.category_id. For 5 the query
     * returns every question stored under category 5.
     */
    public ArrayList<Question_DTO> getQuestions(int Category_Parent_Id) {

        Log.v("DB Path ", " in getQuestion()");
        ArrayList<Question_DTO> Category_data = new ArrayList<Question_DTO>();
        Cursor cursor = null;
        String selectQuery = "SELECT * FROM " + Table_Question + " WHERE category_id = " + Category_Parent_Id;
        Log.v("DB Path ", " in getCategory() after select ");
        DataBase_Instance = this.getReadableDatabase();

        Log.v("DB Path ", " Querry" + selectQuery.toString());
        try {
            cursor = DataBase_Instance.rawQuery(selectQuery, null);
            Log.v("DB Path ", " in getQuestion() after cursor");
        } catch (Exception e) {
            Log.e("DB Path ", e.toString());
        }

        if (cursor.moveToFirst()) {

            do {
                Question_DTO Category = new Question_DTO();
                Category.setQCategory_Id(cursor.getInt(cursor.getColumnIndex("category_id")));
                Log.v("image", " in while loop of fetching value is = " + cursor.getInt(cursor.getColumnIndex("category_id")));
                Category.setQuestion_Id(cursor.getInt(cursor.getColumnIndex("question_id")));
                Log.v("image", " in while loop of fetching value is = " + cursor.getInt(cursor.getColumnIndex("question_id")));
                Category.setQuestion_Text(cursor.getString(cursor.getColumnIndex("question_text")));
                Log.v("image", " in while loop of fetching value is = " + cursor.getString(cursor.getColumnIndex("question_text")));
                Category.setQCorrect_Answer(cursor.getInt(cursor.getColumnIndex("correct_answer")));
                Log.v("image", " in while loop of fetching value is from getQCorrect_Answer() = " + Category.getQCorrect_Answer());
                Category.setImage_Id(cursor.getString(cursor.getColumnIndex("Image_id")));
                Log.v("DB Path ", " in while loop of fetching value is = " + cursor.getString(cursor.getColumnIndex("Image_id")));
                Category_data.add(Category);
            } while (cursor.moveToNext());
        }
        cursor.close();
        DataBase_Instance.close();
        Log.v("DB Path ", " total count of arraylist" + String.valueOf(Category_data.size()));
        return Category_data;
    }

    /**
     * Counts the questions of one category by loading the matching rows and reading the cursor's
     * size. If the query throws, the method returns 0.
     */
    public int getQuestionsCount(int Category_Parent_Id){
        Log.v("DB Path ", " in getQuestion()");
        int cursor_Count = 0;
        String selectQuery = "SELECT * FROM questions WHERE category_id = " + Category_Parent_Id;
        Log.v("Name: ", " in getQuestionCount after select ");
        DataBase_Instance = this.getReadableDatabase();

        Log.v("Name:", " Querry" + selectQuery.toString());

        try {
            Cursor cursor = DataBase_Instance.rawQuery(selectQuery, null);
            // getCount forces SQLite to step through every matching row, so the count is exact.
            cursor_Count = cursor.getCount();

            Log.v("Name:", " total rows are: " + cursor.getCount());
            cursor.close();


        } catch (Exception e) {
            Log.e("Name:", e.toString());
        }
        // Runs whether or not the query succeeded, so the connection is released in both cases.
        DataBase_Instance.close();
        return cursor_Count;
    }

    /**
     * Looks up one question by id. Each loop pass replaces the result, so if several rows shared
     * this id, the last one read would be returned.
     */
    public Question_DTO getQuestionsforResult(int Question_id) {

        Log.v("DB Path ", " in getQuestion()");
        Question_DTO Category_data = new Question_DTO();
        Cursor cursor = null;
        String selectQuery = "SELECT * FROM " + Table_Question + " WHERE question_id = " + Question_id;
        Log.v("DB Path ", " in getCategory() after select ");
        DataBase_Instance = this.getReadableDatabase();

        Log.v("DB Path ", " Querry" + selectQuery.toString());
        try {
            cursor = DataBase_Instance.rawQuery(selectQuery, null);
            Log.v("DB Path ", " in getQuestion() after cursor");

        } catch (Exception e) {
            Log.e("DB Path ", e.toString());
        }

        if (cursor.moveToFirst()) {

            do {
                Question_DTO Category = new Question_DTO();
                Category.setQCategory_Id(cursor.getInt(cursor.getColumnIndex("category_id")));
                Log.v("image", " in while loop of fetching value is = " + cursor.getInt(cursor.getColumnIndex("category_id")));
                Category.setQuestion_Id(cursor.getInt(cursor.getColumnIndex("question_id")));
                Log.v("image", " in while loop of fetching value is = " + cursor.getInt(cursor.getColumnIndex("question_id")));
                Category.setQuestion_Text(cursor.getString(cursor.getColumnIndex("question_text")));
                Category.getQuestion_Text();
                Log.v("image", " in while loop of fetching value is = " + cursor.getString(cursor.getColumnIndex("question_text")));
                Category.setQCorrect_Answer(cursor.getInt(cursor.getColumnIndex("correct_answer")));
                Log.v("image", " in while loop of fetching value is from getQCorrect_Answer() = " + Category.getQCorrect_Answer());
                Category.setImage_Id(cursor.getString(cursor.getColumnIndex("Image_id")));
                Log.v("DB Path ", " in while loop of fetching value is = " + cursor.getString(cursor.getColumnIndex("Image_id")));

                // If no row matches, the freshly constructed Question_DTO is returned with none of
                // its setters called.
                Category_data = Category;
            } while (cursor.moveToNext());
        }
        cursor.close();
        DataBase_Instance.close();
        return Category_data;
    }

    /**
     * Looks up the stored answer for one question across both question types. When several rows
     * exist for the same question, the one the cursor returns last is the one returned.
     */
    public QuizResult_DTO getQuizResultRow(int Question_id) {

        Log.v("DB Path ", " in getQuestion()");
        QuizResult_DTO Category_data = new QuizResult_DTO();
        Cursor cursor = null;
        String selectQuery = "SELECT * FROM " + Table_Result + " WHERE question_id = " + Question_id;
        Log.v("Previous Bug", " quesry is : " + selectQuery);
        DataBase_Instance = this.getReadableDatabase();

        Log.v("Previous Bug", " Querry" + selectQuery.toString());
        try {
            cursor = DataBase_Instance.rawQuery(selectQuery, null);
            Log.v("DB Path ", " in getQuestion() after cursor");

        } catch (Exception e) {
            Log.e("DB Path ", e.toString());
        }

        if (cursor.moveToFirst()) {

            do {
                QuizResult_DTO Category = new QuizResult_DTO();
                Category.setQRQuestion_Id(cursor.getInt(cursor.getColumnIndex("question_id")));
                Log.v("Previous Bug", " in while loop of fetching question id = " + cursor.getInt(cursor.getColumnIndex("question_id")));
                Category.setQuestion_Number(cursor.getInt(cursor.getColumnIndex("question_number")));
                Log.v("Previous Bug", " in while loop of fetching question number = " + cursor.getInt(cursor.getColumnIndex("question_number")));
                Category.setQRCorrect_Answer(cursor.getInt(cursor.getColumnIndex("correct_answer")));
                Log.v("Previous Bug", " in while loop of fetching correct answer = " + cursor.getString(cursor.getColumnIndex("correct_answer")));
                Category.setUser_Answer(cursor.getInt(cursor.getColumnIndex("user_answer")));
                Log.v("image", " in while loop of fetching value is from getQCorrect_Answer() = " + Category.getUser_Answer());
                Category.setQuestion_Type(cursor.getInt(cursor.getColumnIndex("question_type")));
                Log.v("DB Path ", " in while loop of fetching question type = " + cursor.getString(cursor.getColumnIndex("question_type")));

                // Overwrites the result on each pass. With no matching row, the caller gets a new
                // QuizResult_DTO whose setters were never called.
                Category_data = Category;
            } while (cursor.moveToNext());
        }
        cursor.close();
        DataBase_Instance.close();

        return Category_data;
    }

    /**
     * getQuizResultRow limited to one question_type (1 training, 2 exam), so that an answer given
     * in a training does not show the question as answered in an exam, or the reverse.
     */
    public QuizResult_DTO getQuizResultRow(int Question_id, int Question_Type) {

        QuizResult_DTO Category_data = new QuizResult_DTO();
        DataBase_Instance = this.getReadableDatabase();
        // The id and type are passed as bound arguments, so SQLite receives them as values rather
        // than as part of the SQL text.
        Cursor cursor = DataBase_Instance.rawQuery("SELECT * FROM " + Table_Result + " WHERE question_id = ? AND question_type = ?",
                new String[] { String.valueOf(Question_id), String.valueOf(Question_Type) });

        // moveToLast jumps straight to the final matching row, so only that row is read and no
        // loop is needed. With no match, the empty DTO from above is returned.
        if (cursor.moveToLast()) {
            Category_data.setQRQuestion_Id(cursor.getInt(cursor.getColumnIndex("question_id")));
            Category_data.setQuestion_Number(cursor.getInt(cursor.getColumnIndex("question_number")));
            Category_data.setQRCorrect_Answer(cursor.getInt(cursor.getColumnIndex("correct_answer")));
            Category_data.setUser_Answer(cursor.getInt(cursor.getColumnIndex("user_answer")));
            Category_data.setQuestion_Type(cursor.getInt(cursor.getColumnIndex("question_type")));
        }
        cursor.close();
        DataBase_Instance.close();

        return Category_data;
    }

    /**
     * Returns the choices of a single question, in cursor order. For a question id of 12 the query
     * selects every row of choices with question_id = 12.
     */
    public ArrayList<Choices_DTO> getChoices(int Question_Id) {


        Log.v("aaa", " in getQuestion()");
        ArrayList<Choices_DTO> Choice_data = new ArrayList<Choices_DTO>();
        Cursor cursor = null;
        String selectQuery = "SELECT * FROM " + Table_Choices + " WHERE question_id = " + Question_Id;

        Log.v("aaa", " in getCategory() after select ");
        DataBase_Instance = this.getReadableDatabase();

        Log.v("aaa", " Querry" + selectQuery.toString());
        try {
            cursor = DataBase_Instance.rawQuery(selectQuery, null);
            Log.v("DB Path ", " in getChoices() after cursor");
        } catch (Exception e) {
            Log.e("DB Path ", e.toString());
        }

        // A question with no choices yields an empty list.
        if (cursor.moveToFirst()) {

            do {
                Choices_DTO Category = new Choices_DTO();
                Category.setChoice_Id(cursor.getInt(cursor.getColumnIndex("choice_id")));
                Log.v("aaa", " in while loop of fetching value is = " + cursor.getInt(cursor.getColumnIndex("choice_id")));
                Category.setChoice_Text(cursor.getString(cursor.getColumnIndex("choice_text")));
                Log.v("aaa", " in while loop of fetching value is = " + cursor.getString(cursor.getColumnIndex("choice_text")));
                Category.setChQuestion_Id(cursor.getInt(cursor.getColumnIndex("question_id")));
                Log.v("aaa", " in while loop of fetching value is = " + Category.getChQuestion_Id());

                Choice_data.add(Category);
            } while (cursor.moveToNext());
        }
        cursor.close();
        DataBase_Instance.close();
        Log.v("DB Path ", " total count of arraylist" + String.valueOf(Choice_data.size()));
        return Choice_data;
    }



    /**
     * Each call adds a new row to quizresults and never updates an existing one. Answering the
     * same question twice leaves two rows, and the two getQuizResultRow overloads read the last of
     * them.
     */
    public void insertInToResults(QuizResult_DTO quiz_data){
        // Keys are the quizresults column names. All five values come from the DTO, so the caller
        // must set question_type to tell training rows from exam rows.
        ContentValues values = new ContentValues();
        values.put("question_id",quiz_data.getQRQuestion_Id());
        values.put("question_number",quiz_data.getQuestion_Number());
        values.put("correct_answer", quiz_data.getQRCorrect_Answer());
        values.put("user_answer",quiz_data.getUser_Answer());
        values.put("question_type",quiz_data.getQuestion_Type());
        Log.v("result kay","after put");

            try {
                DataBase_Instance = this .getWritableDatabase();
                // SQLiteDatabase.insert returns the new row id, or -1 if the row could not be
                // stored. The catch below handles exceptions, such as failing to open a writable
                // connection.
                DataBase_Instance.insert( "quizresults", null, values );
                 Log.v("result kay","Values insert");
            }catch (Exception e){
                Log.v("result kay",e.toString());
            }

        Log.v("result kay","after insertion");
        // Runs after both a successful insert and a logged exception. It is outside the try block
        // so the connection is always closed.
        DataBase_Instance.close();

    }

    /**
     * Deletes every quizresults row with question_type 1 and keeps the type 2 rows.
     */
    public void deletTrainingResult(){
        String selectQuery = "DELETE  FROM quizresults WHERE question_type = 1";
        try {
            DataBase_Instance = this .getWritableDatabase();
            // rawQuery does not run a statement until its cursor is first used. The getCount call
            // below is what actually runs this DELETE, so removing it would leave the rows in
            // place.
            Cursor cursor = DataBase_Instance.rawQuery(selectQuery, null);
            Log.v("DB Path ", " in getQuizResult() after cursor");
            Log.v("Name:", " in getQuizResult() total rows are: " + cursor.getCount());
            cursor.close();
            Log.v("result kay","Delete data");
        }catch (Exception e){
            Log.v("result kay",e.toString());
        }

        Log.v("result kay","after delete");
        DataBase_Instance.close();
    }
    /**
     * Same steps as deletTrainingResult, but deleting only the question_type 2 rows.
     */
    public void deletExamResult(){
        String selectQuery = "DELETE  FROM quizresults WHERE question_type = 2";
        try {
            DataBase_Instance = this .getWritableDatabase();
            // As in deletTrainingResult, the DELETE takes effect when getCount first reads the
            // cursor on the next lines.
            Cursor cursor = DataBase_Instance.rawQuery(selectQuery, null);
            Log.v("DB Path ", " in getQuizResult() after cursor");
            Log.v("Name:", " in getQuizResult() total rows are: " + cursor.getCount());
            cursor.close();
            Log.v("result kay","Delete data");
        }catch (Exception e){
            Log.v("result kay",e.toString());
        }

        Log.v("result kay","after delete");
        DataBase_Instance.close();
    }
    /**
     * Counts stored training answers, that is, rows with question_type 1. Repeated answers to one
     * question each count, so the total can exceed the number of questions. Returns 0 if the query
     * fails.
     */
    public int getTrainingResultCount(){
        Log.v("DB Path ", " in getQuestion()");
        int cursor_Count = 0;
        String selectQuery = "SELECT * FROM quizresults WHERE question_type = 1";
        Log.v("Name: ", " in getQuestionCount after select ");
        DataBase_Instance = this.getReadableDatabase();

        Log.v("Name:", " Querry" + selectQuery.toString());

        try {
            Cursor cursor = DataBase_Instance.rawQuery(selectQuery, null);
            cursor_Count = cursor.getCount();

            Log.v("Name:", " total rows are: " + cursor.getCount());
            cursor.close();


        } catch (Exception e) {
            Log.e("Name:", e.toString());
        }
        DataBase_Instance.close();
        return cursor_Count;
    }
    /**
     * Same count as getTrainingResultCount, taken over the question_type 2 rows.
     */
    public int getExamResultCount(){
        Log.v("DB Path ", " in getQuestion()");
        int cursor_Count = 0;
        String selectQuery = "SELECT * FROM quizresults WHERE question_type = 2";
        Log.v("Name: ", " in getQuestionCount after select ");
        DataBase_Instance = this.getReadableDatabase();

        Log.v("Name:", " Querry" + selectQuery.toString());

        try {
            Cursor cursor = DataBase_Instance.rawQuery(selectQuery, null);
            cursor_Count = cursor.getCount();

            Log.v("Name:", " total rows are: " + cursor.getCount());
            cursor.close();


        } catch (Exception e) {
            Log.e("Name:", e.toString());
        }
        DataBase_Instance.close();
        return cursor_Count;
    }

    /**
     * Flattens the results into one list with five strings per result, in this order: correct
     * answer, question id, question number, type, user answer. A result with values 3, 12, 1, 2, 3
     * adds "3","12","1","2","3", and field k of result i sits at index i*5+k. This method does not
     * touch the database.
     */
    public ArrayList<String> getResultsData(ArrayList<QuizResult_DTO> array){
        ArrayList<String> total_data = new ArrayList<String>();
        // The size is read once before the loop, so the list must not change while this method
        // runs. An empty list gives an empty result.
        Integer length = array.size();
        Log.v("result kay" , "size in get Result size of array: " + array.size());
        for (int i =0; i<length ;i++){
            ArrayList<String> data = new ArrayList<String>();
             QuizResult_DTO qd = array.get(i);
            data.add(String.valueOf(qd.getQRCorrect_Answer()));
            data.add(String.valueOf(qd.getQRQuestion_Id()));
            data.add(String.valueOf(qd.getQuestion_Number()));
            data.add(String.valueOf(qd.getQuestion_Type()));
            data.add(String.valueOf(qd.getUser_Answer()));
            total_data.addAll(data);
        }
        return total_data ;

    }

    /**
     * Returns only exam rows (question_type 2), built the same way as in getQuizResult.
     */
    public ArrayList<QuizResult_DTO> getQuizResultForExam() {

        ArrayList<QuizResult_DTO> QuizResult_data = new ArrayList<QuizResult_DTO>();
        Cursor cursor = null;
        String selectQuery = "SELECT * FROM quizresults WHERE question_type = 2";
        Log.v("DB Path ", " in getCategory() after select ");
        DataBase_Instance = this.getReadableDatabase();

        Log.v("DB Path ", " Querry" + selectQuery.toString());
        try {
            cursor = DataBase_Instance.rawQuery(selectQuery, null);
            Log.v("DB Path ", " in getQuizResult() after cursor");
            Log.v("Name:", " in getQuizResult() total rows are: " + cursor.getCount());
        } catch (Exception e) {
            Log.e("DB Path ", e.toString());
        }

        // With no exam answers stored, the returned list is empty.
        if (cursor.moveToFirst()) {

            do {
                QuizResult_DTO result = new QuizResult_DTO();
                result.setQRQuestion_Id(cursor.getInt(cursor.getColumnIndex("question_id")));
                Log.v("quizlog", "ab question id  is = " + result.getQRQuestion_Id());
                result.setQuestion_Number(cursor.getInt(cursor.getColumnIndex("question_number")));
                Log.v("quizlog", "ab question number is = " + result.getQuestion_Number());
                result.setQRCorrect_Answer(cursor.getInt(cursor.getColumnIndex("correct_answer")));
                Log.v("quizlog", "ab correct answer is = " + result.getQRCorrect_Answer());
                result.setUser_Answer(cursor.getInt(cursor.getColumnIndex("user_answer")));
                Log.v("quizlog", "ab user answer is = " + result.getUser_Answer());
                result.setQuestion_Type(cursor.getInt(cursor.getColumnIndex("question_type")));
                Log.v("quizlog", "ab Question type is = " + result.getQuestion_Type());
                Log.v("quizlog", "=========================================");
                QuizResult_data.add(result);
            } while (cursor.moveToNext());
        }
        cursor.close();
        DataBase_Instance.close();
        return QuizResult_data;
    }

    /**
     * Returns only training rows (question_type 1), mapped column by column like the exam variant
     * above.
     */
    public ArrayList<QuizResult_DTO> getQuizResultForTraining() {

        ArrayList<QuizResult_DTO> QuizResult_data = new ArrayList<QuizResult_DTO>();
        Cursor cursor = null;
        String selectQuery = "SELECT * FROM quizresults WHERE question_type = 1";
        Log.v("DB Path ", " in getCategory() after select ");
        DataBase_Instance = this.getReadableDatabase();

        Log.v("DB Path ", " Querry" + selectQuery.toString());
        try {
            cursor = DataBase_Instance.rawQuery(selectQuery, null);
            Log.v("DB Path ", " in getQuizResult() after cursor");
            Log.v("Name:", " in getQuizResult() total rows are: " + cursor.getCount());
        } catch (Exception e) {
            Log.e("DB Path ", e.toString());
        }

        // With no training answers stored, the returned list is empty.
        if (cursor.moveToFirst()) {

            do {
                QuizResult_DTO result = new QuizResult_DTO();
                result.setQRQuestion_Id(cursor.getInt(cursor.getColumnIndex("question_id")));
                Log.v("quizlog", "ab question id  is = " + result.getQRQuestion_Id());
                result.setQuestion_Number(cursor.getInt(cursor.getColumnIndex("question_number")));
                Log.v("quizlog", "ab question number is = " + result.getQuestion_Number());
                result.setQRCorrect_Answer(cursor.getInt(cursor.getColumnIndex("correct_answer")));
                Log.v("quizlog", "ab correct answer is = " + result.getQRCorrect_Answer());
                result.setUser_Answer(cursor.getInt(cursor.getColumnIndex("user_answer")));
                Log.v("quizlog", "ab user answer is = " + result.getUser_Answer());
                result.setQuestion_Type(cursor.getInt(cursor.getColumnIndex("question_type")));
                Log.v("quizlog", "ab Question type is = " + result.getQuestion_Type());
                Log.v("quizlog", "=========================================");
                QuizResult_data.add(result);
            } while (cursor.moveToNext());
        }
        cursor.close();
        DataBase_Instance.close();
        return QuizResult_data;
    }
}
