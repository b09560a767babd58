-- Green Belt question bank, copied by DataBaseHandler from the asset "examprepdb.sqlite".
-- Remake (from the project root): sqlite3 src/main/assets/examprepdb.sqlite < src/main/sql/examprepdb.sql
-- Categories 1-7 are the parents that the category buttons query (General, Define, Measure, Analyze, Improve, Control,
-- Project Support); questions belong to a child category. Every question has exactly four choices, inserted in A-D order;
-- correct_answer is 1-4 for A-D. Image_id "3_2_5" names the drawable lss325.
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
INSERT INTO categories VALUES (11, 'Lean Six Sigma Fundamentals', 1);
INSERT INTO categories VALUES (21, 'Project Definition', 2);
INSERT INTO categories VALUES (31, 'Data and Measurement', 3);
INSERT INTO categories VALUES (41, 'Root Cause Analysis', 4);
INSERT INTO categories VALUES (51, 'Solutions and Lean Tools', 5);
INSERT INTO categories VALUES (61, 'Process Control', 6);
INSERT INTO categories VALUES (71, 'Teams and Change', 7);

INSERT INTO questions VALUES (101, 11, 'What does the Greek letter sigma stand for in statistics?', 2, NULL);
INSERT INTO choices (choice_text, question_id) VALUES ('The mean', 101), ('The standard deviation', 101), ('The median', 101), ('The range', 101);
INSERT INTO questions VALUES (102, 11, 'How many defects per million opportunities does a Six Sigma process produce (with the usual 1.5 sigma shift)?', 1, NULL);
INSERT INTO choices (choice_text, question_id) VALUES ('3.4', 102), ('233', 102), ('6,210', 102), ('66,807', 102);
INSERT INTO questions VALUES (103, 11, 'Which of the following is NOT a phase of DMAIC?', 3, NULL);
INSERT INTO choices (choice_text, question_id) VALUES ('Define', 103), ('Measure', 103), ('Design', 103), ('Control', 103);

INSERT INTO questions VALUES (104, 21, 'Which document states the business case, problem statement, goal, scope and team of a Six Sigma project?', 4, NULL);
INSERT INTO choices (choice_text, question_id) VALUES ('Control plan', 104), ('FMEA', 104), ('Pareto chart', 104), ('Project charter', 104);
INSERT INTO questions VALUES (105, 21, 'What does SIPOC stand for?', 1, NULL);
INSERT INTO choices (choice_text, question_id) VALUES ('Suppliers, Inputs, Process, Outputs, Customers', 105), ('Sigma, Inputs, Process, Outputs, Control', 105), ('Scope, Issues, Plan, Owner, Charter', 105), ('Standard, Inspect, Prevent, Operate, Check', 105);
INSERT INTO questions VALUES (106, 21, 'A CTQ (Critical to Quality) tree translates what into measurable requirements?', 3, NULL);
INSERT INTO choices (choice_text, question_id) VALUES ('Supplier capacity', 106), ('Process costs', 106), ('The Voice of the Customer', 106), ('Financial targets', 106);

INSERT INTO questions VALUES (107, 31, 'What kind of data is "number of defective invoices per day"?', 2, NULL);
INSERT INTO choices (choice_text, question_id) VALUES ('Continuous data', 107), ('Discrete (count) data', 107), ('Ordinal data', 107), ('Nominal data', 107);
INSERT INTO questions VALUES (108, 31, 'What does a Gage R&R study evaluate?', 3, NULL);
INSERT INTO choices (choice_text, question_id) VALUES ('The capability of the process', 108), ('The requirements of the customer', 108), ('The repeatability and reproducibility of the measurement system', 108), ('The root cause of the defects', 108);
INSERT INTO questions VALUES (109, 31, 'The figure shows bars for each defect type, sorted from the most to the least frequent, with a cumulative percentage line. Which tool is it?', 4, '3_2_5');
INSERT INTO choices (choice_text, question_id) VALUES ('Histogram', 109), ('Run chart', 109), ('Scatter diagram', 109), ('Pareto chart', 109);

INSERT INTO questions VALUES (110, 41, 'What is a fishbone (Ishikawa) diagram mainly used for?', 2, NULL);
INSERT INTO choices (choice_text, question_id) VALUES ('To track process performance over time', 110), ('To collect the potential causes of a problem', 110), ('To calculate the process sigma', 110), ('To rank customer requirements', 110);
INSERT INTO questions VALUES (111, 41, 'What is the "5 Whys" technique used for?', 1, NULL);
INSERT INTO choices (choice_text, question_id) VALUES ('Finding the root cause by asking "why" repeatedly', 111), ('Choosing five team members', 111), ('Verifying the measurement system', 111), ('Setting the project goals', 111);
INSERT INTO questions VALUES (112, 41, 'The figure shows points plotted for pairs of X and Y values. What kind of diagram is it?', 3, '3_2_6');
INSERT INTO choices (choice_text, question_id) VALUES ('Histogram', 112), ('Box plot', 112), ('Scatter diagram', 112), ('Control chart', 112);

INSERT INTO questions VALUES (113, 51, 'What does "poka-yoke" mean?', 2, NULL);
INSERT INTO choices (choice_text, question_id) VALUES ('Continuous improvement', 113), ('Mistake-proofing', 113), ('Visual management', 113), ('Standard work', 113);
INSERT INTO questions VALUES (114, 51, 'Which of these is one of the wastes of Lean?', 4, NULL);
INSERT INTO choices (choice_text, question_id) VALUES ('Takt time', 114), ('Kanban', 114), ('Kaizen', 114), ('Excess inventory', 114);
INSERT INTO questions VALUES (115, 51, 'What does 5S stand for?', 1, NULL);
INSERT INTO choices (choice_text, question_id) VALUES ('Sort, Set in order, Shine, Standardize, Sustain', 115), ('Scope, Schedule, Staff, Spend, Sign-off', 115), ('Sigma, Sample, Scatter, Spread, Shift', 115), ('Safety, Speed, Service, Savings, Satisfaction', 115);

INSERT INTO questions VALUES (116, 61, 'Which tool tells common-cause from special-cause variation over time?', 1, NULL);
INSERT INTO choices (choice_text, question_id) VALUES ('Control chart', 116), ('Pareto chart', 116), ('SIPOC', 116), ('Affinity diagram', 116);
INSERT INTO questions VALUES (117, 61, 'What does a control plan document?', 2, NULL);
INSERT INTO choices (choice_text, question_id) VALUES ('The project budget', 117), ('How the improved process is monitored and how to react to deviations', 117), ('The roles of the team', 117), ('The ideas from the brainstorming', 117);
INSERT INTO questions VALUES (118, 61, 'Where are the control limits of a Shewhart control chart usually set?', 3, NULL);
INSERT INTO choices (choice_text, question_id) VALUES ('At the specification limits', 118), ('At 1 sigma from the centre line', 118), ('At 3 sigma from the centre line', 118), ('At 6 sigma from the centre line', 118);

INSERT INTO questions VALUES (119, 71, 'Which role usually selects projects, provides resources and removes barriers?', 4, NULL);
INSERT INTO choices (choice_text, question_id) VALUES ('Green Belt', 119), ('Yellow Belt', 119), ('Process operator', 119), ('Champion', 119);
INSERT INTO questions VALUES (120, 71, 'In Tuckman''s model of team development, which stage follows "storming"?', 2, NULL);
INSERT INTO choices (choice_text, question_id) VALUES ('Forming', 120), ('Norming', 120), ('Performing', 120), ('Adjourning', 120);
INSERT INTO questions VALUES (121, 71, 'What does a stakeholder analysis help to do?', 1, NULL);
INSERT INTO choices (choice_text, question_id) VALUES ('Identify who is affected by the project and how much they support it', 121), ('Calculate the sample size', 121), ('Measure the cycle time', 121), ('Draw a control chart', 121);
