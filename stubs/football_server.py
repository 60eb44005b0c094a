#!/usr/bin/env python3
"""Stand-in for the football API server, which no machine here reaches.

Usage: python3 stubs/football_server.py [DATA_FILE] [PORT]
  DATA_FILE  a JSON list of matches (default: stubs/fixtures.json beside this file)
  PORT       the port to listen on at localhost (default: 18080, as R.string.host names)

GET /api/football/?met=Fixtures&from=D&to=D answers {"success": 1, "result": [...]} with the
matches whose event_date lies from D to D. The data file is read on each request; one that can't
be read answers 500. GET /full_list_of_news answers an ApiError body (error, error_code, url).
"""
import datetime
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlsplit

DATA = sys.argv[1] if len(sys.argv) > 1 else os.path.join(os.path.dirname(__file__), 'fixtures.json')
PORT = int(sys.argv[2]) if len(sys.argv) > 2 else 18080


def day(text):
    year, month, day_of_month = (int(part) for part in text.split('-'))
    return datetime.date(year, month, day_of_month)


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        query = parse_qs(url.query)
        if url.path == '/api/football/' and query.get('met') == ['Fixtures']:
            try:
                start, end = day(query['from'][0]), day(query['to'][0])
            except (KeyError, ValueError):
                return self.answer(400, {'success': 0, 'error': 'from and to must be dates'})
            try:
                with open(DATA) as data:
                    matches = json.load(data)
            except (OSError, ValueError) as error:
                return self.answer(500, {'success': 0, 'error': str(error)})
            return self.answer(200, {'success': 1, 'result': [
                match for match in matches if start <= day(match['event_date']) <= end]})
        if url.path == '/full_list_of_news':
            return self.answer(200, {'error': 'No news list on this server', 'error_code': 404,
                                     'url': 'http://%s%s' % (self.headers['Host'], self.path)})
        self.answer(404, {'success': 0, 'error': 'Not found: ' + url.path})

    def answer(self, status, body):
        content = json.dumps(body).encode()
        self.send_response(status)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(content)))
        self.end_headers()
        self.wfile.write(content)

    def log_message(self, format, *args):
        pass


if __name__ == '__main__':
    HTTPServer(('127.0.0.1', PORT), Handler).serve_forever()
