-- Black Belt question bank, copied by DataBaseHandler from the asset "examprepdbblackbelt.sqlite".
-- Remake (from the project root): sqlite3 src/main/assets/examprepdbblackbelt.sqlite < src/main/sql/examprepdbblackbelt.sql
-- Same layout as examprepdb.sql: parents 1-7 (General, Define, Measure, Analyze, Improve, Control, Project Support),
-- questions in child categories, exactly four choices per question in A-D order, correct_answer 1-4 for A-D.
-- Image_id "b_4_4_1" names the drawable lssb441.
DROP TABLE IF EXISTS android_metadata;
DROP TABLE IF EXISTS categories;
DROP TABLE IF EXISTS questions;
DROP TABLE IF EXISTS choices;
DROP TABLE IF EXISTS quizresults;

CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');

CREATE TABLE categories (category_id INTEGER PRIMARY KEY, category_title TEXT, category_parent_id INTEGER);
CREATE TABLE questions (question_id INTEGER PRIMARY KEY, category_id INTEGER, question_text TEXT, correct_answer INTEGER, Image_id TEXT);
CREATE TABLE choices (choice_id INTEGER PRIMARY KEY, choice_text TEXT, question_id INTEGER);
CREATE TABLE quizresults (question_id INTEGER, question_number INTEGER, correct_answer INTEGER, user_answer INTEGER, question_type INTEGER);

INSERT INTO categories VALUES (1, 'General', 0);
INSERT INTO categories VALUES (2, 'Define', 0);
INSERT INTO categories VALUES (3, 'Measure', 0);
INSERT INTO categories VALUES (4, 'Analyze', 0);
INSERT INTO categories VALUES (5, 'Improve', 0);
INSERT INTO categories VALUES (6, 'Control', 0);
INSERT INTO categories VALUES (7, 'Project Support', 0);
INSERT INTO categories VALUES (11, 'Statistics Basics', 1);
INSERT INTO categories VALUES (21, 'Project Selection and Financials', 2);
INSERT INTO categories VALUES (31, 'Process Capability and MSA', 3);
INSERT INTO categories VALUES (41, 'Hypothesis Testing', 4);
INSERT INTO categories VALUES (51, 'Design of Experiments and FMEA', 5);
INSERT INTO categories VALUES (61, 'Statistical Process Control', 6);
INSERT INTO categories VALUES (71, 'Deployment and Change', 7);

INSERT INTO questions VALUES (201, 11, 'About what share of the values of a normal distribution lies within 3 standard deviations of the mean?', 3, NULL);
INSERT INTO choices (choice_text, question_id) VALUES ('68.27 %', 201), ('95.45 %', 201), ('99.73 %', 201), ('99.99966 %', 201);
INSERT INTO questions VALUES (202, 11, 'Which measure of central tendency is least affected by outliers?', 2, NULL);
INSERT INTO choices (choice_text, question_id) VALUES ('Mean', 202), ('Median', 202), ('Range', 202), ('Variance', 202);
INSERT INTO questions VALUES (203, 11, 'What does the Central Limit Theorem say about the distribution of sample means?', 4, NULL);
INSERT INTO choices (choice_text, question_id) VALUES ('It is always uniform', 203), ('It equals the distribution of the population', 203), ('It has the same variance as the population', 203), ('It approaches a normal distribution as the sample size grows', 203);

INSERT INTO questions VALUES (204, 21, 'Into which groups does the Kano model sort customer requirements?', 1, NULL);
INSERT INTO choices (choice_text, question_id) VALUES ('Must-be, performance and delighter requirements', 204), ('Inputs, process and outputs', 204), ('Critical, major and minor defects', 204), ('Common and special causes', 204);
INSERT INTO questions VALUES (205, 21, 'What is the net present value (NPV) of a project?', 2, NULL);
INSERT INTO choices (choice_text, question_id) VALUES ('The sum of the undiscounted savings', 205), ('The sum of the discounted future cash flows minus the initial investment', 205), ('The time until the investment is paid back', 205), ('The interest rate at which the project breaks even', 205);
INSERT INTO questions VALUES (206, 21, 'Which costs make up the cost of poor quality in the classic prevention-appraisal-failure model?', 4, NULL);
INSERT INTO choices (choice_text, question_id) VALUES ('Scrap costs only', 206), ('Warranty claims only', 206), ('Inspection costs only', 206), ('Prevention, appraisal, internal failure and external failure costs', 206);

INSERT INTO questions VALUES (207, 31, 'A process has a Cpk of 1.33. How far is the mean from the nearest specification limit?', 2, NULL);
INSERT INTO choices (choice_text, question_id) VALUES ('1.33 standard deviations', 207), ('4 standard deviations', 207), ('3 standard deviations', 207), ('6 standard deviations', 207);
INSERT INTO questions VALUES (208, 31, 'Below which %GRR (share of the study variation) is a measurement system generally accepted?', 1, NULL);
INSERT INTO choices (choice_text, question_id) VALUES ('10 %', 208), ('30 %', 208), ('50 %', 208), ('75 %', 208);
INSERT INTO questions VALUES (209, 31, 'The figure shows a process with mean 50, standard deviation 2 and an upper specification limit of 56 (no lower limit). What is the Cpk?', 3, 'b_4_4_1');
INSERT INTO choices (choice_text, question_id) VALUES ('0.5', 209), ('0.67', 209), ('1.0', 209), ('2.0', 209);

INSERT INTO questions VALUES (210, 41, 'What is a type I error in a hypothesis test?', 1, NULL);
INSERT INTO choices (choice_text, question_id) VALUES ('Rejecting the null hypothesis when it is true', 210), ('Not rejecting the null hypothesis when it is false', 210), ('Taking a sample that is too small', 210), ('Choosing the wrong test', 210);
INSERT INTO questions VALUES (211, 41, 'Which test compares the means of three or more groups?', 3, NULL);
INSERT INTO choices (choice_text, question_id) VALUES ('Chi-square test', 211), ('Paired t-test', 211), ('One-way ANOVA', 211), ('F-test for two variances', 211);
INSERT INTO questions VALUES (212, 41, 'A test gives a p-value of 0.02 at a significance level of 0.05. What is the conclusion?', 2, NULL);
INSERT INTO choices (choice_text, question_id) VALUES ('Do not reject the null hypothesis', 212), ('Reject the null hypothesis', 212), ('The test is invalid', 212), ('Raise the significance level', 212);

INSERT INTO questions VALUES (213, 51, 'The figure shows the cube of a two-level full factorial design with 3 factors. How many runs does it need without replicates?', 2, 'b_2_5_8');
INSERT INTO choices (choice_text, question_id) VALUES ('6', 213), ('8', 213), ('9', 213), ('27', 213);
INSERT INTO questions VALUES (214, 51, 'When does confounding (aliasing) occur in a designed experiment?', 4, NULL);
INSERT INTO choices (choice_text, question_id) VALUES ('When the runs are randomized', 214), ('When replicates are added', 214), ('When center points are used', 214), ('When the effects cannot be separated from each other', 214);
INSERT INTO questions VALUES (215, 51, 'How is the Risk Priority Number of an FMEA calculated?', 3, NULL);
INSERT INTO choices (choice_text, question_id) VALUES ('Severity + Occurrence + Detection', 215), ('Severity x Occurrence', 215), ('Severity x Occurrence x Detection', 215), ('Occurrence / Detection', 215);

INSERT INTO questions VALUES (216, 61, 'Which control chart suits the number of defects per unit when the sample size varies?', 3, NULL);
INSERT INTO choices (choice_text, question_id) VALUES ('p chart', 216), ('np chart', 216), ('u chart', 216), ('X-bar and R chart', 216);
INSERT INTO questions VALUES (217, 61, 'Which of these signals an out-of-control process under the Western Electric rules?', 1, NULL);
INSERT INTO choices (choice_text, question_id) VALUES ('One point beyond 3 sigma from the centre line', 217), ('Two points on the centre line', 217), ('A range of zero in one subgroup', 217), ('Points alternating once around the mean', 217);
INSERT INTO questions VALUES (218, 61, 'What kind of data is an X-bar and R chart used for?', 4, NULL);
INSERT INTO choices (choice_text, question_id) VALUES ('Attribute data', 218), ('Counts of defects', 218), ('Yes/no data', 218), ('Variable data collected in subgroups', 218);

INSERT INTO questions VALUES (219, 71, 'Which role coaches Black Belts and is the expert for the methodology in a Six Sigma deployment?', 1, NULL);
INSERT INTO choices (choice_text, question_id) VALUES ('Master Black Belt', 219), ('Yellow Belt', 219), ('Process owner', 219), ('Sponsor', 219);
INSERT INTO questions VALUES (220, 71, 'What do the letters of a RACI matrix stand for?', 2, NULL);
INSERT INTO choices (choice_text, question_id) VALUES ('Risk, Action, Cost, Impact', 220), ('Responsible, Accountable, Consulted, Informed', 220), ('Resources, Activities, Costs, Issues', 220), ('Review, Approve, Control, Improve', 220);
INSERT INTO questions VALUES (221, 71, 'What reduces resistance to change best?', 3, NULL);
INSERT INTO choices (choice_text, question_id) VALUES ('Ignoring the concerns', 221), ('Shortening the project', 221), ('Involving the stakeholders early and explaining why the change is needed', 221), ('Adding more metrics', 221);
