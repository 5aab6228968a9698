#!/usr/bin/env python3
"""Link app + AAR resources with Debian's aapt (v1) for Robolectric.

usage: aapt_build.py <basedir> <android-all.jar>
  0. src/main/res -> target/app-res, with values/public.xml pinning every resource that res/
     defines to its id in the committed R.java (and an <item type="id"> for each pinned id)
  1. unzip target/aar-files/*.aar -> target/aar/<name>/; classes.jar + libs/*.jar -> target/classes
     (target/aar-test-files/*.aar classes -> target/test-classes)
  2. make the AAR res readable by aapt v1 (they are written for aapt2):
       <id name=x/>               -> <item type="id" name=x/>
       <macro name=m>v</macro>    -> removed, every @macro/m replaced by v (what aapt2 does)
       <attr name="android:x" format=..> in a styleable -> format dropped (aapt1: "already defined")
       <dimen name=x>30%</dimen>  -> <item type="dimen" format="fraction"> (aapt1: "Fraction types not allowed")
       "@id/x" in layouts etc. -> "@+id/x" (aapt1 rejects forward references inside a file)
  3. framework symbols newer than framework-res.apk (API 29), e.g. attr/lStar, color/system_*:
       compile a stub package "android" (aapt -x) that declares just those names with their
       real ids taken from android-all (API 35) android.R$<type>, and pass it as a 2nd -I.
  4. aapt package (with every library's assets) -> target/resources.ap_ + R.java for the app and every library package.
     If src/main/java/<app pkg>/R.java exists (hand-kept R), aapt's app R is checked
     against it (every hand-kept constant must equal aapt's id) and then discarded.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

base, android_all = sys.argv[1], sys.argv[2]
T = os.path.join(base, 'target')
FW = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(base, 'src/main/AndroidManifest.xml')
APP_RES = os.path.join(base, 'src/main/res')
GEN = os.path.join(T, 'generated-sources/aapt')
AAPT = shutil.which('aapt') or sys.exit('aapt not found: apt-get install -y aapt android-framework-res')


def read(p):
    with open(p, encoding='utf-8') as f:
        return f.read()


def write(p, s):
    os.makedirs(os.path.dirname(p), exist_ok=True)
    with open(p, 'w', encoding='utf-8') as f:
        f.write(s)


def run(cmd):
    r = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if r.returncode:
        sys.exit('FAILED: %s\n%s' % (' '.join(cmd), r.stdout))
    return r.stdout


# ---- 0. app res + public.xml from the committed R.java ----------------------------------------
app_pkg = re.search(r'package="([^"]+)"', read(MANIFEST)).group(1)
kept_r = os.path.join(base, 'src/main/java', app_pkg.replace('.', '/'), 'R.java')
SRC_RES, APP_RES = APP_RES, os.path.join(T, 'app-res')
shutil.rmtree(APP_RES, ignore_errors=True)
shutil.copytree(SRC_RES, APP_RES)
ARRAYS = {'string-array': 'array', 'integer-array': 'array', 'array': 'array'}
defined, value_ids = {}, set()  # (type, R name) -> res name
for f in glob.glob(os.path.join(SRC_RES, '*/*.xml')):
    d = os.path.basename(os.path.dirname(f)).split('-')[0]
    s = read(f)
    if d == 'values':
        for tag, attrs in re.findall(r'<([\w-]+)\s([^>]*\bname="[^"]+"[^>]*)>', s):
            name = re.search(r'\bname="([^"]+)"', attrs).group(1)
            t = re.search(r'\btype="([^"]+)"', attrs)
            t = t.group(1) if tag == 'item' and t else ARRAYS.get(tag, tag)
            if tag == 'item' and not re.search(r'\btype=', attrs):
                continue
            defined[(t, name.replace('.', '_'))] = name
            if t == 'id':
                value_ids.add(name)
    else:
        defined[(d, os.path.basename(f).split('.')[0])] = os.path.basename(f).split('.')[0]
    for i in re.findall(r'@\+id/(\w+)', s):
        defined[('id', i)] = i
for f in glob.glob(os.path.join(SRC_RES, '*/*')):
    d = os.path.basename(os.path.dirname(f)).split('-')[0]
    if d != 'values' and not f.endswith('.xml'):
        defined[(d, os.path.basename(f).split('.')[0])] = os.path.basename(f).split('.')[0]
pub, ids = [], []
if os.path.exists(kept_r):
    cur = None
    for m in re.finditer(r'class (\w+)|int (\w+)\s*=\s*(0x[0-9a-fA-F]+)', read(kept_r)):
        if m.group(1):
            cur = m.group(1)
        elif (cur, m.group(2)) in defined:
            name = defined[(cur, m.group(2))]
            pub.append('  <public type="%s" name="%s" id="%s"/>' % (cur, name, m.group(3)))
            if cur == 'id' and name not in value_ids:
                ids.append('  <item type="id" name="%s"/>' % name)
write(os.path.join(APP_RES, 'values/public.xml'), '<resources>\n%s\n</resources>\n' % '\n'.join(pub + ids))

# ---- 1. unpack ----------------------------------------------------------------------------
libs = []  # (rtxt_size, name, pkg, resdir)
shutil.rmtree(os.path.join(T, 'aar'), ignore_errors=True)
for kind, classes in (('aar-files', 'classes'), ('aar-test-files', 'test-classes')):
    for aar in sorted(glob.glob(os.path.join(T, kind, '*.aar'))):
        name = os.path.basename(aar)[:-4]
        d = os.path.join(T, 'aar', name)
        zipfile.ZipFile(aar).extractall(d)
        for jar in [os.path.join(d, 'classes.jar')] + glob.glob(os.path.join(d, 'libs/*.jar')):
            if os.path.exists(jar):
                z = zipfile.ZipFile(jar)
                z.extractall(os.path.join(T, classes), [n for n in z.namelist() if not (
                    n.endswith('module-info.class') or n.startswith('META-INF/versions/') or n == 'META-INF/MANIFEST.MF')])
        if kind != 'aar-files':
            continue
        pkg = re.search(r'package="([^"]+)"', read(os.path.join(d, 'AndroidManifest.xml'))).group(1)
        rtxt = os.path.join(d, 'R.txt')
        rsize = os.path.getsize(rtxt) if os.path.exists(rtxt) else 0
        res = os.path.join(d, 'res')
        libs.append((rsize, name, pkg, res if os.path.isdir(res) and os.listdir(res) else None))
# Assets of every library (pdfbox-android's fonts and glyph lists), merged as the Android build does
ASSETS = os.path.join(T, 'app-assets')
shutil.rmtree(ASSETS, ignore_errors=True)
for d in [os.path.join(base, 'src/main/assets')] + sorted(glob.glob(os.path.join(T, 'aar', '*', 'assets'))):
    if os.path.isdir(d):
        shutil.copytree(d, ASSETS, dirs_exist_ok=True)
# A library's R.txt includes its dependencies' symbols, so larger R.txt = higher in the graph:
# use that as overlay priority (leftmost -S wins in aapt v1), like Gradle's merge order.
for kind in ('aar-files', 'aar-test-files'):  # copy-dependencies never deletes: drop the copies so a
    shutil.rmtree(os.path.join(T, kind), ignore_errors=True)  # version change can't leave a stale .aar
libs.sort(key=lambda l: (-l[0], l[1]))

# ---- 2. aapt2-only syntax -> aapt1 ----------------------------------------------------------
xml_files = [f for _, _, _, r in libs if r for f in glob.glob(os.path.join(r, '*/*.xml'))]
macro_re = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>\s*', re.S)
macros = {}
for f in xml_files:
    if '/values' in f:
        macros.update((m.group(1), m.group(2).strip()) for m in macro_re.finditer(read(f)))
for k in macros:  # macros may refer to macros
    while macros[k].startswith('@macro/'):
        macros[k] = macros[macros[k][7:]]
stats = dict(ids=0, macros=len(macros), macro_refs=0, attr_formats=0, fwd_ids=0)
for f in xml_files:
    s = o = read(f)
    if '/values' in f:
        s, n = re.subn(r'<id(\s+name="[^"]+"\s*)/>', r'<item type="id"\1/>', s); stats['ids'] += n
        s = macro_re.sub('', s)
        s, n = re.subn(r'<dimen\s+name="([^"]+)"\s*>\s*([-\d.]+%p?)\s*</dimen>',
                       r'<item name="\1" type="dimen" format="fraction">\2</item>', s); stats['fraction_dimens'] = stats.get('fraction_dimens', 0) + n
        s, n = re.subn(r'(<attr\s+)format="[^"]*"\s+(name="android:[^"]+")', r'\1\2', s); stats['attr_formats'] += n
        s, n = re.subn(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', s); stats['attr_formats'] += n
    else:  # aapt1 resolves ids in file order: a forward "@id/x" (before its "@+id/x") fails
        s, n = re.subn(r'"@id/', '"@+id/', s); stats['fwd_ids'] += n
    s, n = re.subn(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], s); stats['macro_refs'] += n
    if s != o:
        write(f, s)

# ---- 3. stub for framework symbols newer than API 29 ---------------------------------------
fw_cache = os.path.join(T, 'framework-res-29.names')
if not os.path.exists(fw_cache):
    dump = run([AAPT, 'dump', 'resources', FW])
    write(fw_cache, '\n'.join(sorted(set(re.findall(r'spec resource 0x01\w+ android:(\w+/[\w.]+)', dump)))))
fw = set(read(fw_cache).split())
wanted = set()
for f in xml_files + glob.glob(os.path.join(APP_RES, '*/*.xml')):
    s = read(f)
    wanted |= {'attr/' + a for a in re.findall(r'\sandroid:(\w+)\s*=', s)}          # XML attributes
    wanted |= {'attr/' + a for a in re.findall(r'name="android:(\w+)"', s)}          # style items, styleables
    wanted |= {'attr/' + a for a in re.findall(r'\?android:(?:attr/)?(\w+)\b(?!/)', s)}
    wanted |= set(re.findall(r'@android:(\w+/[\w.]+)', s))
missing = sorted(w for w in wanted if w not in fw)
stub_apk = os.path.join(T, 'android-stub.apk')
includes = ['-I', FW]
if missing:
    ids = {}
    for t in sorted({m.split('/')[0] for m in missing}):
        out = run(['javap', '-cp', android_all, '-constants', 'android.R$' + t])
        ids.update(('%s/%s' % (t, n), int(v)) for n, v in re.findall(r'int (\w+) = (-?\d+);', out))
    body, unknown = [], [m for m in missing if m not in ids]
    if unknown:
        sys.exit('not in android-all either: %s' % unknown)
    for m in missing:
        t, n = m.split('/')
        decl = {'attr': '<attr name="%s" format="float|integer|reference|color|dimension|boolean|string|enum|flags"/>' % n
                if n != 'lStar' else '<attr name="lStar" format="float"/>',
                'color': '<color name="%s">#ff000000</color>' % n,
                'dimen': '<dimen name="%s">0dp</dimen>' % n,
                'style': '<style name="%s"/>' % n}.get(t, '<item type="%s" name="%s">@null</item>' % (t, n))
        body.append('  %s\n  <public type="%s" name="%s" id="0x%08x"/>' % (decl, t, n, ids[m]))
    sd = os.path.join(T, 'android-stub')
    write(os.path.join(sd, 'AndroidManifest.xml'), '<manifest package="android"/>\n')
    write(os.path.join(sd, 'res/values/values.xml'), '<resources>\n%s\n</resources>\n' % '\n'.join(body))
    run([AAPT, 'package', '-f', '-x', '-M', os.path.join(sd, 'AndroidManifest.xml'), '-S', os.path.join(sd, 'res'), '-F', stub_apk])
    includes += ['-I', stub_apk]

# ---- 4. link ------------------------------------------------------------------------------
shutil.rmtree(GEN, ignore_errors=True)
os.makedirs(GEN)
extra = [p for rs, _, p, _ in libs if rs > 0]
cmd = [AAPT, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', MANIFEST, '-S', APP_RES] + [a for _, _, _, r in libs if r for a in ('-S', r)] + includes + \
      (['-A', ASSETS] if os.path.isdir(ASSETS) else []) + \
      ['--extra-packages', ':'.join(extra), '-J', GEN, '-F', os.path.join(T, 'resources.ap_')]
write(os.path.join(T, 'aapt-command.txt'), ' '.join(cmd) + '\n')
out = run(cmd)
gen_r = os.path.join(GEN, app_pkg.replace('.', '/'), 'R.java')
if os.path.exists(kept_r):
    field = re.compile(r'class (\w+)|int (\w+)\s*=\s*(0x[0-9a-fA-F]+)')
    def consts(p):
        cur, d = None, {}
        for m in field.finditer(read(p)):
            if m.group(1): cur = m.group(1)
            else: d['%s.%s' % (cur, m.group(2))] = int(m.group(3), 16)
        return d
    g, k = consts(gen_r), consts(kept_r)
    k = {n: v for n, v in k.items() if tuple(n.split('.')) in defined}  # what res/ defines
    bad = ['%s: R.java 0x%08x, aapt %s' % (n, v, hex(g[n]) if n in g else 'undefined') for n, v in k.items() if g.get(n) != v]
    if bad:
        sys.exit('hand-kept R.java disagrees with aapt (fix res/values/public.xml):\n  ' + '\n  '.join(bad))
    os.remove(gen_r)
    print('hand-kept R.java: the %d constants that res/ defines match aapt' % len(k))
print('aapt: %d libraries (%d with res), R for %d packages, preprocessing %s, stub %s'
      % (len(libs), sum(1 for l in libs if l[3]), len(extra), stats, missing[:3] + (['...%d' % len(missing)] if len(missing) > 3 else [])))
if out.strip():
    write(os.path.join(T, 'aapt.log'), out)
