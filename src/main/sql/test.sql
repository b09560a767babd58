-- Results store of the Black Belt sample exam (BlackBeltQuestion), copied by DataBaseHandler from the asset "test".
-- Remake (from the project root): sqlite3 src/main/assets/test < src/main/sql/test.sql
-- Only quizresults is used: the nine sample questions are built in code.
DROP TABLE IF EXISTS android_metadata;
DROP TABLE IF EXISTS quizresults;

CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');

CREATE TABLE quizresults (question_id INTEGER, question_number INTEGER, correct_answer INTEGER, user_answer INTEGER, question_type INTEGER);
