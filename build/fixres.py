#!/usr/bin/env python3
"""Copies each unpacked AAR's res/ into a form Debian's aapt (API 29) reads, and prints the AARs'
packages, one a line. usage: fixres.py UNPACKED_AARS_DIR OUT_DIR
With --patch-r R_DIR OUT_DIR it puts android:lStar (API 31, unknown to that aapt) back into the generated
R classes' styleables that declare it, since the libraries' code reads those indices.
"""
import os, re, sys, shutil

LSTAR = 0x01010647
if sys.argv[1] == '--patch-r':
    names = set(open(os.path.join(sys.argv[3], 'lstar-styleables.txt')).read().split())
    def patch(text, name):
        m = re.search(r'(public static final int\[\] %s = \{)([^}]*)(\};)' % name, text)
        if not m: return text
        ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
        pos = sum(1 for i in ids if i < LSTAR)
        ids.insert(pos, LSTAR)
        text = text[:m.start(2)] + ' ' + ', '.join('0x%08x' % i for i in ids) + ' ' + text[m.end(2):]
        text = re.sub(r'(public static (?:final )?int %s_\w+ = )(\d+);' % name,
                      lambda f: f.group(1) + str(int(f.group(2)) + (int(f.group(2)) >= pos)) + ';', text)
        return text.replace(m.group(1), 'public static int %s_android_lStar = %d;\n        %s' % (name, pos, m.group(1)), 1)
    for root, _, files in os.walk(sys.argv[2]):
        for f in files:
            if f == 'R.java':
                p = os.path.join(root, f); text = open(p, encoding='utf-8').read()
                for name in names: text = patch(text, name)
                open(p, 'w', encoding='utf-8').write(text)
    sys.exit(0)

src, out = sys.argv[1], sys.argv[2]
QUAL_V = re.compile(r'-v(\d+)(-|$)')
lstar_styleables = set()

def fix_values(text, macros):
    for block in re.findall(r'<declare-styleable name="([^"]+)">((?:(?!</declare-styleable>).)*)', text, re.S):
        if re.search(r'<attr name="android:lStar"', block[1]): lstar_styleables.add(block[0])
    text = re.sub(r'<macro name="[^"]*">[^<]*</macro>', '', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">[^<]*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', text)
    text = re.sub(r'\s*<attr name="android:lStar"[^>]*/>', '', text)
    text = re.sub(r'<attr\b[^>]*name="android:[^"]+"[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)
    text = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    return expand(text, macros)

def expand(text, macros):
    return re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)

packages = []
for name in sorted(os.listdir(src)):
    d = os.path.join(src, name)
    man = os.path.join(d, 'AndroidManifest.xml')
    if os.path.exists(man):
        m = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read())
        if m: packages.append(m.group(1))
    res = os.path.join(d, 'res')
    if not os.path.isdir(res): continue
    macros = {}
    for root, _, files in os.walk(res):
        for f in files:
            if f.endswith('.xml') and os.path.basename(root).startswith('values'):
                for k, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(root, f), encoding='utf-8').read()):
                    macros[k] = v
    dst = os.path.join(out, name)
    for folder in os.listdir(res):
        m = QUAL_V.search(folder)
        if m and int(m.group(1)) >= 30: continue
        for f in os.listdir(os.path.join(res, folder)):
            p, q = os.path.join(res, folder, f), os.path.join(dst, folder, f)
            os.makedirs(os.path.dirname(q), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copyfile(p, q); continue
            text = open(p, encoding='utf-8').read()
            if folder.startswith('values'):
                text = fix_values(text, macros)
            else:
                text = expand(text, macros).replace('"@id/', '"@+id/')
                text = re.sub(r'\s*android:lStar="[^"]*"', '', text)
            open(q, 'w', encoding='utf-8').write(text)
os.makedirs(out, exist_ok=True)
open(os.path.join(out, 'lstar-styleables.txt'), 'w').write('\n'.join(sorted(lstar_styleables)) + '\n')
print('\n'.join(p for p in packages))
