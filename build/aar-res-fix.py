#!/usr/bin/env python3
"""Makes the AARs' res readable by aapt v1, which reads them as overlays of one table.
usage: aar-res-fix.py <app res> <aar res>...   (highest priority first; AAR dirs are rewritten)
- aapt2's <macro> (material 1.9): each @macro/x reference gets the macro's value, the macros go.
- an attr that an earlier set already defines (format, enum or flag) is dropped where a later set
  defines it again (top level) or kept as a bare reference (inside a declare-styleable): aapt v1
  rejects a second definition with another format."""
import os, re, sys

ATTR = re.compile(r'<attr\b([^>]*?)(/>|>(.*?)</attr>)', re.S)
NAME = re.compile(r'\bname="([^"]+)"')
STYLEABLE = re.compile(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', re.S)
MACRO = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>')


def defines(m, top):
    return top or 'format=' in m.group(1) or (m.group(3) or '').strip() != ''


def values_files(d):
    for sub in sorted(os.listdir(d)):
        if sub.split('-')[0] == 'values':
            for f in sorted(os.listdir(os.path.join(d, sub))):
                if f.endswith('.xml'):
                    yield os.path.join(d, sub, f)


defined = set()
for i, d in enumerate(sys.argv[1:]):
    if not os.path.isdir(d):
        continue
    macros, mine = {}, set()
    for p in values_files(d):
        txt = open(p, encoding='utf-8').read()
        orig = txt
        for m in MACRO.finditer(txt):
            macros[m.group(1)] = m.group(2).strip()
        txt = MACRO.sub('', txt)

        def styleable(ms):
            def one(m):
                n = NAME.search(m.group(1)).group(1)
                if n.startswith('android:') or not defines(m, False):
                    return m.group(0)
                if i > 0 and n in defined:
                    return '<attr name="%s"/>' % n
                mine.add(n)
                return m.group(0)
            return ms.group(1) + ATTR.sub(one, ms.group(2)) + ms.group(3)
        parts = STYLEABLE.split(txt)
        out = []
        # split with 3 groups: [text, open, body, close, text, ...]
        for k in range(0, len(parts), 4):
            def top(m):
                n = NAME.search(m.group(1)).group(1)
                if i > 0 and n in defined:
                    return ''
                mine.add(n)
                return m.group(0)
            out.append(ATTR.sub(top, parts[k]))
            if k + 3 < len(parts):
                out.append(styleable(re.match(STYLEABLE, ''.join(parts[k + 1:k + 4]))))
        txt = ''.join(out)
        if txt != orig and i > 0:
            open(p, 'w', encoding='utf-8').write(txt)
    if macros and i > 0:
        for dp, dn, fn in os.walk(d):
            for f in fn:
                if f.endswith('.xml'):
                    p = os.path.join(dp, f)
                    txt = open(p, encoding='utf-8').read()
                    new = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], txt)
                    if new != txt:
                        open(p, 'w', encoding='utf-8').write(new)
    defined |= mine
