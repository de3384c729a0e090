INSERT INTO rates.ticket_type (title, version, created_at)
SELECT t.title, 0, now()
FROM (VALUES ('Technical'), ('Payment'), ('Account'), ('Other')) AS t(title)
WHERE NOT EXISTS (SELECT 1 FROM rates.ticket_type tt WHERE tt.title = t.title);
